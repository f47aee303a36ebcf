/*
 * Dagger module for payments. The companion builds one app-wide PaymentsApiService through
 * ApiFactory, using the default server base URL string and the interceptors marked as authorized,
 * and the abstract binding serves PaymentsRepositoryImpl as PaymentsRepository.
 */
package com.brilatix.app.data.payments.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.payments.repositories.PaymentsRepositoryImpl
import com.brilatix.app.data.payments.services.PaymentsApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.PaymentsRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class PaymentsModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): PaymentsApiService = ApiFactory.createService(
            PaymentsApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    abstract fun bindPaymentsRepository(repository: PaymentsRepositoryImpl): PaymentsRepository
}
