/*
 * Declares the app-wide Dagger component. The Builder takes the Application as a bound instance,
 * and the listed modules build repositories, databases, Retrofit services and interceptors from
 * it. The provision methods expose chosen bindings, and a binding not exposed here stays out of
 * reach of components that depend on this one. Extending AndroidInjector lets the generated
 * component inject HqoApplication's members. The two inject methods fill the @Inject fields of
 * classes that the system creates, which Dagger cannot construct itself.
 */
package com.brilatix.app.di

import com.brilatix.mobileaccess.data.proxysdkmanager.ProxySdkManager
import com.brilatix.services.RKStorageRepository
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.brilatix.app.HqoApplication
import com.brilatix.app.data.macmanager.di.MACModule
import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.di.TrackEventListener
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.mobileaccess.data.macmanager.manager.MACManager
import com.brilatix.mobileaccess.data.mobileaccess.di.MobileAccessModule
import com.brilatix.mobileaccess.services.MobileAccessRepository
import com.brilatix.services.MACRepository
import com.ixtarex.stidcontroller.di.StidModule
import com.brilatix.app.data.notifications.di.NotificationsModule
import com.brilatix.app.data.webidentity.di.WebIdentityModule
import com.brilatix.bridge.miniappwebsdk.MiniAppWebSDK
import com.brilatix.miniappsdk.di.MiniAppProxyModule
import com.brilatix.miniappsdk.MiniAppProxyManager
import com.brilatix.notifications.di.MessagingModule
import com.brilatix.notifications.BrazeNotificationActionsReceiver
import com.brilatix.notifications.CloudMessagingService
import com.brilatix.app.data.communityforum.di.CommunityForumModule
import com.brilatix.app.data.preferences.di.PreferencesModule
import com.brilatix.app.data.forgotpassword.di.ForgotPasswordModule
import com.brilatix.app.data.homecontent.di.ContentModule
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule
import com.brilatix.app.data.officecapacity.di.OfficeCapacityModule
import com.brilatix.app.data.shuttle.di.ShuttleModule
import com.brilatix.app.data.payments.di.PaymentsModule
import com.brilatix.livesafe.data.organizations.di.OrganizationModule
import com.brilatix.livesafe.services.OrganizationRepository
import com.brilatix.orderahead.data.di.OrderAheadModule
import com.brilatix.orderahead.data.services.OrderAheadRepository
import com.brilatix.app.data.opensourcelicenses.di.OpenSourceLicensesModule
import com.brilatix.app.data.updateblocker.di.UpdateBlockerModule
import com.brilatix.app.data.verify.di.VerifyModule
import com.brilatix.app.interceptors.AuthHeaderInterceptor
import com.brilatix.app.interceptors.BaseUrlInterceptor
import com.brilatix.app.interceptors.HqoUniversalHeaderInterceptor
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.modules.primarycolorprovider.PrimaryColorProvider
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.services.AmenitiesRepository
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CommunityForumRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.EventsRepository
import com.brilatix.services.FarmsRepository
import com.brilatix.services.ForgotPasswordRepository
import com.brilatix.services.HomeScreenContentRepository
import com.brilatix.services.OfficeCapacityRepository
import com.brilatix.services.OffersRepository
import com.brilatix.services.NotificationsRepository
import com.brilatix.services.PostsRepository
import com.brilatix.services.PreferencesRepository
import com.brilatix.services.PromotedArticleRepository
import com.brilatix.services.ShuttleRepository
import com.brilatix.services.PaymentsRepository
import com.brilatix.services.OpenSourceLicensesRepository
import com.brilatix.services.LocalizationRepository
import com.brilatix.services.SpotlightRepository
import com.brilatix.services.SsoRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.TrackRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UpdateBlockerRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.services.VerifyRepository
import com.brilatix.services.WalletRepository
import com.brilatix.services.WhitelabelBaseUrlRepository
import com.brilatix.utils.tokenprovider.TokenProvider
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dispatchers.DispatchersProvider
import javax.inject.Singleton
import token.SsoTokenStorage

/** The app-wide graph. Each screen's component depends on it and reads what it needs from it. */
@Singleton
@Component(
    modules = [AndroidInjectionModule::class, ApplicationModule::class, NetworkModule::class, DatabaseModule::class,
        RepositoryModule::class, HomeScreenContentModule::class, ContentModule::class, CommunityForumModule::class, PreferencesModule::class,
        VerifyModule::class, ForgotPasswordModule::class, OfficeCapacityModule::class, ShuttleModule::class, NotificationsModule::class, WebIdentityModule::class, MiniAppProxyModule::class, MessagingModule::class, UpdateBlockerModule::class,
        PaymentsModule::class, OpenSourceLicensesModule::class,
        MACModule::class, MobileAccessModule::class, StidModule::class, OrderAheadModule::class, OrganizationModule::class]
)
interface AppComponent : AndroidInjector<HqoApplication> {

    /**
     * Application is the only bound instance, and ApplicationModule, DatabaseModule and
     * NetworkModule all take it as a parameter, so the generated build() throws
     * IllegalStateException if application() was not called first.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    /**
     * Dagger cannot construct a system-created service, so something must pass it here before its
     * injected fields are read, or they stay unset.
     */
    fun inject(service: CloudMessagingService)

    fun inject(receiver: BrazeNotificationActionsReceiver)

    /**
     * Returns the Application itself, as ApplicationModule provides it. The binding is unscoped,
     * but the object is the same on every call.
     */
    fun context(): Context

    /**
     * The singleton preferences file. WhitelabelBaseUrlRepositoryImpl and BaseUrlInterceptor are
     * both built with this same instance.
     */
    fun sharedPreferences(): SharedPreferences

    /**
     * Bound unscoped in RepositoryModule, so callers may each get a fresh
     * DefaultDispatchersProvider unless that class declares a scope itself.
     */
    fun dispatchersProvider(): DispatchersProvider

    /**
     * Singleton, and AuthHeaderInterceptor is built with this same instance.
     */
    fun authRepository(): AuthRepository

    fun verifyRepository(): VerifyRepository

    fun forgotPasswordRepository(): ForgotPasswordRepository

    fun ssoRepository(): SsoRepository

    fun buildingsPublicRepository(): BuildingsPublicRepository

    fun themeRepository(): ThemeRepository

    fun userInfoRepository(): UserInfoRepository

    /**
     * Bound unscoped, so unlike the singleton LocalizedStringsProvider below, two callers need not
     * share an instance.
     */
    fun localizationRepository(): LocalizationRepository

    fun localizedStringsProvider(): LocalizedStringsProvider

    /**
     * Singleton binding of WhitelabelBaseUrlRepositoryImpl. Nothing is fetched or stored until
     * someone subscribes to its loadBaseUrl.
     */
    fun whitelabelBaseUrlRepository(): WhitelabelBaseUrlRepository

    fun farmRepository(): FarmsRepository

    fun updateBlockerRepository(): UpdateBlockerRepository

    fun traitsRepository(): TraitsRepository

    fun trackRepository(): TrackRepository

    fun walletRepository(): WalletRepository

    fun companiesRepository(): CompaniesRepository

    fun amenitiesRepository(): AmenitiesRepository

    /**
     * Singleton TokenProviderImpl from RepositoryModule, so every caller shares one instance.
     */
    fun tokenProvider(): TokenProvider

    fun ssoTokenStorage(): SsoTokenStorage

    /**
     * FontsProvider is a singleton binding, while ColorsProvider, GecinaIconsProvider and
     * PrimaryColorProvider are not.
     */
    fun fontsProvider(): FontsProvider

    fun colorsProvider(): ColorsProvider

    fun gecinaIconsProvider(): GecinaIconsProvider

    fun primaryColorProvider(): PrimaryColorProvider

    fun defaultModuleCustomizationsProvider(): DefaultModuleCustomizationsProvider

    /**
     * The singleton interceptor that comes first in both the public and the authorized interceptor
     * lists, so every service built in NetworkModule holds this instance.
     */
    fun baseUrlInterceptor(): BaseUrlInterceptor

    /**
     * Returns the singleton AuthHeaderInterceptor instance itself, the one that only the
     * authorized list contains.
     */
    fun authHeaderInterceptorProvider(): AuthHeaderInterceptor

    /**
     * Like the base URL interceptor, this one instance is shared by both interceptor lists.
     */
    fun hqoUniversalHeaderInterceptor(): HqoUniversalHeaderInterceptor

    fun homeScreenContentRepository(): HomeScreenContentRepository

    fun promotedArticleRepository(): PromotedArticleRepository

    fun postsRepository(): PostsRepository

    fun eventsRepository(): EventsRepository

    fun offersRepository(): OffersRepository

    fun spotlightRepository(): SpotlightRepository

    fun communityForumRepository(): CommunityForumRepository

    fun preferencesRepository(): PreferencesRepository

    fun notificationsRepository(): NotificationsRepository

    fun officeCapacityRepository(): OfficeCapacityRepository

    fun shuttleRepository(): ShuttleRepository

    fun miniAppWebSdk(): MiniAppWebSDK

    fun miniAppProxyManager(): MiniAppProxyManager

    fun paymentsRepository(): PaymentsRepository

    fun openSourceLicensesRepository(): OpenSourceLicensesRepository

    fun macManager(): MACInterface

    fun macManagerImpl(): MACManager

    fun macRepository(): MACRepository

    /**
     * Bound unscoped in RepositoryModule, unlike the auth, theme and user info repositories
     * exposed here.
     */
    fun rKStorageRepository(): RKStorageRepository

    fun proxySdkManager(): ProxySdkManager

    fun mobileAccessRepository(): MobileAccessRepository

    fun defaultBuildingUuidProvider(): DefaultBuildingUuidProvider

    fun embraceEventsListener(): EmbraceEventsListener

    fun trackEventListener(): TrackEventListener

    fun orderAheadRepository(): OrderAheadRepository

    fun organizationRepository(): OrganizationRepository
}
