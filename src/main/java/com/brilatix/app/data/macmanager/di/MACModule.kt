/*
 * Dagger module that creates the MACApiService client as a singleton and binds MACRepository to
 * MACRepositoryImpl.
 */
package com.brilatix.app.data.macmanager.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.macmanager.repositories.MACRepositoryImpl
import com.brilatix.app.data.macmanager.services.MACApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.MACRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class MACModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): MACApiService = ApiFactory.createService(
            MACApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindMACRepository(repository: MACRepositoryImpl): MACRepository
}
