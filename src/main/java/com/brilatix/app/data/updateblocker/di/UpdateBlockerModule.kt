/*
 * Registers the update blocker data layer with Dagger. The companion's provider creates one
 * UpdateBlockerApiService through ApiFactory against the base URL resource, using the authorized
 * interceptors. The abstract binding supplies UpdateBlockerRepositoryImpl for
 * UpdateBlockerRepository, and both are singletons.
 */
package com.brilatix.app.data.updateblocker.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.updateblocker.repositories.UpdateBlockerRepositoryImpl
import com.brilatix.app.data.updateblocker.services.UpdateBlockerApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.UpdateBlockerRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class UpdateBlockerModule {

    companion object {

        @Provides
        @Singleton
        fun provideUpdateBlockerApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): UpdateBlockerApiService = ApiFactory.createService(
            UpdateBlockerApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindUpdateBlockerRepository(repository: UpdateBlockerRepositoryImpl): UpdateBlockerRepository
}
