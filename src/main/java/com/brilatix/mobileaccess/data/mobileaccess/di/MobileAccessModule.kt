/*
 * Dagger module for mobile access. It binds the repository, MACInterface, building-id and
 * event-listener interfaces to their implementations, and builds the API service with ApiFactory
 * from the default server base URL string and the authorized interceptors. Because MACManager is a
 * singleton, every MACInterface injected anywhere is the same manager and shares its
 * started-controller state.
 */
package com.brilatix.mobileaccess.data.mobileaccess.di

import android.app.Application
import com.brilatix.R
import com.brilatix.app.data.mobileaccess.services.MobileAccessApiService
import com.brilatix.app.di.AuthorizedInterceptors
import com.brilatix.app.di.info.DefaultBuildingUuidInfoProviderImpl
import com.brilatix.app.di.info.EmbraceEventsListenerImpl
import com.brilatix.app.di.info.TrackEventListenerImpl
import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.di.TrackEventListener
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.mobileaccess.data.macmanager.manager.MACManager
import com.brilatix.mobileaccess.data.mobileaccess.repositories.MobileAccessRepositoryImpl
import com.brilatix.mobileaccess.services.MobileAccessRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory
import okhttp3.Interceptor

@Module
abstract class MobileAccessModule {

    companion object {

        @Provides
        @Singleton
        fun provideApiService(
            application: Application,
            @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>
        ): MobileAccessApiService = ApiFactory.createService(
            MobileAccessApiService::class.java,
            application.getString(R.string.default_server_base_url),
            interceptors
        )
    }

    @Binds
    abstract fun bindMobileAccessRepository(repository: MobileAccessRepositoryImpl): MobileAccessRepository

    /**
     * Any class asking for MACInterface receives the single MACManager.
     */
    @Binds
    abstract fun bindMACInterface(manager: MACManager): MACInterface

    @Binds
    abstract fun bindDefaultBuildingUuidProvider(provider: DefaultBuildingUuidInfoProviderImpl): DefaultBuildingUuidProvider

    @Binds
    abstract fun bindEmbraceEventsListener(listener: EmbraceEventsListenerImpl): EmbraceEventsListener

    @Binds
    abstract fun bindTrackEventListener(listener: TrackEventListenerImpl): TrackEventListener
}
