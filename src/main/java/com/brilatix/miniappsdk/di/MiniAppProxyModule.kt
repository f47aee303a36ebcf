/*
 * Binds the proxy's interfaces to implementations and builds its Retrofit service from the info
 * provider, so the base URL, interceptors and extra JSON adapters come from outside this module.
 */
package com.brilatix.miniappsdk.di

import android.app.Application
import com.brilatix.app.di.info.MiniAppProxyInfoProviderImpl
import com.brilatix.bridge.miniappwebsdk.MiniAppWebSDK
import com.brilatix.bridge.miniappwebsdk.MiniAppWebSDKImpl
import com.brilatix.app.di.info.MiniAppWebIdentifyProviderImpl
import com.brilatix.miniappsdk.MiniAppProxyManager
import com.brilatix.miniappsdk.builder.MiniAppProxyInfoProvider
import com.brilatix.miniappsdk.builder.MiniAppWebIdentifyProvider
import com.brilatix.miniappsdk.data.api.MiniAppProxyManagerImpl
import com.brilatix.miniappsdk.data.api.adapters.CurrencyAdapter
import com.brilatix.miniappsdk.data.api.adapters.PayloadAdapter
import com.brilatix.miniappsdk.data.api.adapters.VerbAdapter
import com.brilatix.miniappsdk.repository.MiniAppProxyRepository
import com.brilatix.miniappsdk.repository.MiniAppProxyRepositoryImpl
import com.brilatix.miniappsdk.services.MiniAppProxyService
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiFactory

/** The mini-app proxy: its service (where [ProxyApiServiceInfoProvider] says), repository and manager. */
@Module
internal abstract class MiniAppProxyModule {

    companion object {

        /**
         * Built once; the provider's adapters come first, then the payload, verb and currency
         * adapters are appended.
         */
        @Provides
        @Singleton
        fun provideApiService(application: Application, info: ProxyApiServiceInfoProvider): MiniAppProxyService =
            ApiFactory.createService(
                MiniAppProxyService::class.java,
                info.baseUrl,
                info.interceptors,
                info.moshiAdapters + listOf(PayloadAdapter(), VerbAdapter(), CurrencyAdapter())
            )
    }

    /**
     * The same class serves as both service info provider and web identify provider.
     */
    @Binds
    abstract fun bindProxyApiServiceInfoProvider(impl: MiniAppWebIdentifyProviderImpl): ProxyApiServiceInfoProvider

    @Binds
    abstract fun bindWebIdentifyProvider(impl: MiniAppWebIdentifyProviderImpl): MiniAppWebIdentifyProvider

    /**
     * Supplies the user, building and mini-app info attached to proxied requests.
     */
    @Binds
    abstract fun bindProxyInfoProvider(impl: MiniAppProxyInfoProviderImpl): MiniAppProxyInfoProvider

    /**
     * Repository and manager are singletons, so every injection within the component shares one
     * instance of each.
     */
    @Binds
    @Singleton
    abstract fun bindProxyRepository(impl: MiniAppProxyRepositoryImpl): MiniAppProxyRepository

    @Binds
    @Singleton
    abstract fun bindProxyManager(impl: MiniAppProxyManagerImpl): MiniAppProxyManager

    @Binds
    abstract fun bindMiniAppWebSdk(impl: MiniAppWebSDKImpl): MiniAppWebSDK
}
