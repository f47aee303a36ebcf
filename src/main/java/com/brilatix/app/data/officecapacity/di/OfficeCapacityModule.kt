/*
 * Dagger module for office capacity. The companion builds one app-wide OfficeCapacityApiService
 * through ApiFactory, using the default server base URL string and the interceptors marked as
 * authorized. The scoped binding then serves OfficeCapacityRepositoryImpl wherever
 * OfficeCapacityRepository is injected.
 */
package com.brilatix.app.data.officecapacity.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.officecapacity.repositories.OfficeCapacityRepositoryImpl
import com.brilatix.app.data.officecapacity.services.OfficeCapacityApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.OfficeCapacityRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class OfficeCapacityModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): OfficeCapacityApiService = ApiFactory.createService(
            OfficeCapacityApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindOfficeCapacityRepository(repository: OfficeCapacityRepositoryImpl): OfficeCapacityRepository
}
