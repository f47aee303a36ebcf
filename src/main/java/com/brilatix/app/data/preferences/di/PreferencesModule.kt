/*
 * Dagger module for preferences. The companion builds one app-wide PreferencesApiService through
 * ApiFactory, using the default server base URL string and the interceptors marked as authorized.
 * The scoped binding serves PreferencesRepositoryImpl as PreferencesRepository.
 */
package com.brilatix.app.data.preferences.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.preferences.repositories.PreferencesRepositoryImpl
import com.brilatix.app.data.preferences.services.PreferencesApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.PreferencesRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class PreferencesModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): PreferencesApiService = ApiFactory.createService(
            PreferencesApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindPreferencesRepository(repository: PreferencesRepositoryImpl): PreferencesRepository
}
