/*
 * Builds the interceptors once and gathers them into two qualified lists. Each feature's Retrofit
 * interface then becomes a singleton service through ApiFactory, with one of those lists and the
 * default_server_base_url string resource as its base. The public list serves AuthApiService,
 * SsoApi, LocalizationApiService, WhitelabelBaseUrlApiService and FarmsApiService, and the other
 * nine services get the authorized list.
 */
package com.brilatix.app.di

import android.app.Application
import android.content.SharedPreferences
import api.AmenitiesService
import api.SsoApi
import com.brilatix.R
import com.brilatix.app.data.auth.services.AuthApiService
import com.brilatix.app.data.buildings.services.BuildingsPublicApiService
import com.brilatix.app.data.companies.services.CompaniesApiService
import com.brilatix.app.data.farms.services.FarmsApiService
import com.brilatix.app.data.localization.services.LocalizationApiService
import com.brilatix.app.data.theme.entities.UtilityButtonShapeMoshiAdapter
import com.brilatix.app.data.theme.services.ThemeApiService
import com.brilatix.app.data.track.services.TrackApiService
import com.brilatix.app.data.traits.services.TraitsApiService
import com.brilatix.app.data.userinfo.services.UserInfoApiService
import com.brilatix.app.data.wallet.services.WalletApiService
import com.brilatix.app.data.whitelabelbaseurl.services.WhitelabelBaseUrlApiService
import com.brilatix.app.interceptors.AuthHeaderInterceptor
import com.brilatix.app.interceptors.BaseUrlInterceptor
import com.brilatix.app.interceptors.HqoUniversalHeaderInterceptor
import com.brilatix.app.interceptors.UniversalHeadersProviderImpl
import com.brilatix.services.AuthRepository
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import network.ApiFactory
import okhttp3.Interceptor
import remote.CompaniesService
import token.SsoTokenStorage
import javax.inject.Singleton

/**
 * The interceptors and the Retrofit service of each feature. Every service goes to the current
 * base URL ([BaseUrlInterceptor]) with the universal headers; all but the sign-in, text and
 * environment ones also carry the user's JWT ([AuthHeaderInterceptor]).
 */
@Module
class NetworkModule {

    /**
     * One BaseUrlInterceptor for the whole graph, built with the same singleton SharedPreferences
     * that WhitelabelBaseUrlRepositoryImpl writes to.
     */
    @Provides
    @Singleton
    fun provideBaseUrlInterceptor(sharedPreferences: SharedPreferences, application: Application): BaseUrlInterceptor =
        BaseUrlInterceptor(sharedPreferences, application)

    @Provides
    @Singleton
    fun provideHqoUniversalHeaderInterceptor(headersProvider: UniversalHeadersProviderImpl): HqoUniversalHeaderInterceptor =
        HqoUniversalHeaderInterceptor(headersProvider)

    /**
     * Depends on AuthRepository, but the services built with the public list, AuthApiService among
     * them, never require this interceptor to exist.
     */
    @Provides
    @Singleton
    fun provideAuthHeaderInterceptor(
        application: Application,
        tokenStorage: SsoTokenStorage,
        authRepository: AuthRepository,
        dispatchersProvider: DispatchersProvider
    ): AuthHeaderInterceptor = AuthHeaderInterceptor(application, tokenStorage, authRepository, dispatchersProvider)

    /**
     * The same singleton instances go into both lists, so anything an interceptor holds is shared
     * between public and authorized services.
     */
    @Provides
    @Singleton
    @PublicInterceptors
    fun providePublicInterceptors(baseUrl: BaseUrlInterceptor, headers: HqoUniversalHeaderInterceptor): List<Interceptor> =
        listOf(baseUrl, headers)

    /**
     * The auth interceptor sits between the base URL and header interceptors, and ApiFactory
     * receives the list in that order unchanged.
     */
    @Provides
    @Singleton
    @AuthorizedInterceptors
    fun provideAuthorizedInterceptors(
        baseUrl: BaseUrlInterceptor,
        auth: AuthHeaderInterceptor,
        headers: HqoUniversalHeaderInterceptor
    ): List<Interceptor> = listOf(baseUrl, auth, headers)

    /**
     * Every service gets the same fixed base, read from the string resource through the
     * Application at creation time, and adapters default to an empty list.
     */
    private fun <T> create(application: Application, service: Class<T>, interceptors: List<Interceptor>, adapters: List<Any> = emptyList()): T =
        ApiFactory.createService(service, application.getString(R.string.default_server_base_url), interceptors, adapters)

    @Provides
    @Singleton
    fun provideAuthApiService(app: Application, @PublicInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): AuthApiService =
        create(app, AuthApiService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideSsoApi(app: Application, @PublicInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): SsoApi =
        create(app, SsoApi::class.java, interceptors)

    @Provides
    @Singleton
    fun provideLocalizationApiService(app: Application, @PublicInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): LocalizationApiService =
        create(app, LocalizationApiService::class.java, interceptors)

    /**
     * Built with the public list, so BaseUrlInterceptor is among its interceptors but
     * AuthHeaderInterceptor is not.
     */
    @Provides
    @Singleton
    fun provideWhitelabelBaseUrlApiService(app: Application, @PublicInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): WhitelabelBaseUrlApiService =
        create(app, WhitelabelBaseUrlApiService::class.java, interceptors)

    /**
     * FarmsApiService also uses the public list, alongside the sign-in, SSO, localization and
     * white-label services.
     */
    @Provides
    @Singleton
    fun provideFarmsApiService(app: Application, @PublicInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): FarmsApiService =
        create(app, FarmsApiService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideBuildingsPublicApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): BuildingsPublicApiService =
        create(app, BuildingsPublicApiService::class.java, interceptors)

    /**
     * The only service given an extra Moshi adapter, so the theme service's JSON conversion
     * includes UtilityButtonShapeMoshiAdapter.
     */
    @Provides
    @Singleton
    fun provideThemeApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): ThemeApiService =
        create(app, ThemeApiService::class.java, interceptors, listOf(UtilityButtonShapeMoshiAdapter()))

    @Provides
    @Singleton
    fun provideUserInfoApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): UserInfoApiService =
        create(app, UserInfoApiService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideTraitsApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): TraitsApiService =
        create(app, TraitsApiService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideTrackApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): TrackApiService =
        create(app, TrackApiService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideWalletApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): WalletApiService =
        create(app, WalletApiService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideCompaniesApiService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): CompaniesApiService =
        create(app, CompaniesApiService::class.java, interceptors)

    /**
     * CompaniesApiService and CompaniesService are separate singleton services, each built by its
     * own create call on the authorized list.
     */
    @Provides
    @Singleton
    fun provideCompaniesService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): CompaniesService =
        create(app, CompaniesService::class.java, interceptors)

    @Provides
    @Singleton
    fun provideAmenitiesService(app: Application, @AuthorizedInterceptors interceptors: List<@JvmSuppressWildcards Interceptor>): AmenitiesService =
        create(app, AmenitiesService::class.java, interceptors)
}
