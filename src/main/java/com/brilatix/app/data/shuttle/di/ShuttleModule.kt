/*
 * Registers the shuttle data layer with Dagger. The companion's provider builds one
 * ShuttleApiService through ApiFactory, using the base URL string resource and the authorized
 * interceptor list. The abstract binding then supplies ShuttleRepositoryImpl wherever
 * ShuttleRepository is injected, and both are singletons.
 */
package com.brilatix.app.data.shuttle.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.shuttle.repositories.ShuttleRepositoryImpl
import com.brilatix.app.data.shuttle.services.ShuttleApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.ShuttleRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class ShuttleModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): ShuttleApiService = ApiFactory.createService(
            ShuttleApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindShuttleRepository(repository: ShuttleRepositoryImpl): ShuttleRepository
}
