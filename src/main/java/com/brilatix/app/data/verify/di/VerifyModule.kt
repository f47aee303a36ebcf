/*
 * Registers the verify data layer with Dagger. The companion's provider creates one
 * VerifyApiService through ApiFactory, using the base URL resource and the authorized
 * interceptors. The abstract binding maps VerifyRepositoryImpl to VerifyRepository as a singleton.
 */
package com.brilatix.app.data.verify.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.verify.repositories.VerifyRepositoryImpl
import com.brilatix.app.data.verify.services.VerifyApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.VerifyRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class VerifyModule {

    /**
     * The companion object makes the provider static, as Dagger requires in an abstract module.
     */
    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): VerifyApiService = ApiFactory.createService(
            VerifyApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindVerifyRepository(repository: VerifyRepositoryImpl): VerifyRepository
}
