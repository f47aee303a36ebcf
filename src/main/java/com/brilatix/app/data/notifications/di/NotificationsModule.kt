/*
 * Dagger module for the notifications feature. The companion builds one app-wide
 * NotificationsApiService through ApiFactory, using the default server base URL string and the
 * interceptors marked as authorized. The abstract binding serves NotificationsRepositoryImpl
 * wherever NotificationsRepository is injected.
 */
package com.brilatix.app.data.notifications.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.notifications.repositories.NotificationsRepositoryImpl
import com.brilatix.app.data.notifications.services.NotificationsApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.services.NotificationsRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class NotificationsModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): NotificationsApiService = ApiFactory.createService(
            NotificationsApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    @Singleton
    abstract fun bindNotificationsRepository(repository: NotificationsRepositoryImpl): NotificationsRepository
}
