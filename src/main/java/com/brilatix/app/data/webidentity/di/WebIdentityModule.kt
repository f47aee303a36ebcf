/*
 * Registers the web identity data layer with Dagger. The companion's provider creates one
 * WebIdentityApiService through ApiFactory against the base URL resource, with the authorized
 * interceptors. The abstract binding supplies WebIdentityRepositoryImpl for WebIdentityRepository,
 * both as singletons.
 */
package com.brilatix.app.data.webidentity.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.webidentity.repositories.WebIdentityRepositoryImpl
import com.brilatix.app.data.webidentity.services.WebIdentityApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.WebIdentityRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class WebIdentityModule {

    /**
     * The provider sits in the companion because Dagger needs it to be static inside an abstract
     * module.
     */
    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): WebIdentityApiService = ApiFactory.createService(
            WebIdentityApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindWebIdentityRepository(repository: WebIdentityRepositoryImpl): WebIdentityRepository
}
