/*
 * Wires the order-ahead data layer. It creates one OrderAheadApiService through
 * ApiFactory.createService, using the default server base URL and the authorized interceptor list.
 * It also binds OrderAheadRepository to OrderAheadRepositoryImpl. Both are singletons, so every
 * screen shares the same service and repository.
 */
package com.brilatix.orderahead.data.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.orderahead.data.repositories.OrderAheadRepositoryImpl
import com.brilatix.orderahead.data.services.OrderAheadApiService
import com.brilatix.orderahead.data.services.OrderAheadRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class OrderAheadModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): OrderAheadApiService = ApiFactory.createService(
            OrderAheadApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindOrderAheadRepository(repository: OrderAheadRepositoryImpl): OrderAheadRepository
}
