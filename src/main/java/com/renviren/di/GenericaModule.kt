/*
 * Screen-scoped Dagger bindings for the Generica screen: a Retrofit API service, the repository
 * and the presenter. Each is created once per GenericaComponent.
 */
package com.renviren.di

import android.content.Context
import com.brilatix.app.di.ScreenScope
import com.brilatix.app.interceptors.AuthHeaderInterceptor
import com.brilatix.app.interceptors.BaseUrlInterceptor
import com.brilatix.app.interceptors.HqoUniversalHeaderInterceptor
import com.renviren.R
import com.renviren.contract.GenericaContract
import com.renviren.presenter.GenericaPresenter
import com.renviren.repositories.GenericaRepositoryImpl
import com.renviren.services.GenericaApiService
import com.renviren.services.GenericaRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import network.ApiFactory

@Module
abstract class GenericaModule {

    companion object {

        /**
         * Built on this module's default server base URL, with three interceptors passed in this
         * order: base URL, auth header, universal header. Each new component gets a new service.
         */
        @Provides
        @ScreenScope
        fun provideApiService(
            context: Context,
            baseUrlInterceptor: BaseUrlInterceptor,
            authHeaderInterceptor: AuthHeaderInterceptor,
            universalHeaderInterceptor: HqoUniversalHeaderInterceptor
        ): GenericaApiService = ApiFactory.createService(
            GenericaApiService::class.java,
            context.getString(R.string.default_server_base_url),
            listOf(baseUrlInterceptor, authHeaderInterceptor, universalHeaderInterceptor)
        )
    }

    @Binds
    @ScreenScope
    abstract fun bindGenericaRepository(repository: GenericaRepositoryImpl): GenericaRepository

    /**
     * Scoped, so the fragment and anything else in the component share one presenter.
     */
    @Binds
    @ScreenScope
    abstract fun bindPresenter(presenter: GenericaPresenter): GenericaContract.Presenter
}
