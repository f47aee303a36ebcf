/*
 * Dagger bindings for STid. It provides a single API service on the default server base URL with
 * the authorized interceptors, and binds the repository interface to its implementation.
 */
package com.ixtarex.stidcontroller.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.di.AuthorizedInterceptors
import com.ixtarex.stidcontroller.repositories.StidRepositoryImpl
import com.ixtarex.stidcontroller.services.StidApiService
import com.ixtarex.stidcontroller.services.StidRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class StidModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): StidApiService = ApiFactory.createService(
            StidApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    abstract fun bindStidRepository(repository: StidRepositoryImpl): StidRepository
}
