/*
 * Wires the organization feature into Dagger: one shared Retrofit service for the organization
 * endpoint, and the repository interface resolved to its implementation.
 */
package com.brilatix.livesafe.data.organizations.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.livesafe.data.organizations.repositories.OrganizationRepositoryImpl
import com.brilatix.livesafe.services.OrganizationApiService
import com.brilatix.livesafe.services.OrganizationRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class OrganizationModule {

    companion object {

        /**
         * Built once on the default server base URL with the authorized interceptors;
         * JvmSuppressWildcards lets the injected List<Interceptor> match the bound type.
         */
        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): OrganizationApiService = ApiFactory.createService(
            OrganizationApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    /**
     * Shares one repository instance across injections.
     */
    @Binds
    @Singleton
    abstract fun bindOrganizationRepository(repository: OrganizationRepositoryImpl): OrganizationRepository
}
