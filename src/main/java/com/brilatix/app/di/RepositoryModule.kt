/*
 * Binds each interface the app graph exposes to its implementation with @Binds, so Dagger builds
 * the implementation through its @Inject constructor and no method body is needed. Fifteen
 * bindings carry @Singleton and are cached in AppComponent. The other seven do not, so each
 * injection gets a new instance unless the implementation class declares a scope itself. Changing
 * a binding's scope changes whether its callers share one object.
 */
package com.brilatix.app.di

import com.brilatix.app.data.rkstorage.repositories.RKStorageRepositoryImpl
import com.brilatix.services.RKStorageRepository
import com.brilatix.app.data.amenities.repositories.AmenitiesRepositoryImpl
import com.brilatix.app.data.auth.repositories.AuthRepositoryImpl
import com.brilatix.app.data.buildings.repositories.BuildingsPublicRepositoryImpl
import com.brilatix.app.data.companies.repositories.CompaniesRepositoryImpl
import com.brilatix.app.data.farms.repositories.FarmsRepositoryImpl
import com.brilatix.app.data.localization.provider.LocalizedStringsProviderImpl
import com.brilatix.app.data.localization.repositories.LocalizationRepositoryImpl
import com.brilatix.app.data.sso.repositories.SsoRepositoryImpl
import com.brilatix.app.data.theme.repositories.ThemeRepositoryImpl
import com.brilatix.app.data.track.repositories.TrackRepositoryImpl
import com.brilatix.app.data.traits.repositories.TraitsRepositoryImpl
import com.brilatix.app.data.userinfo.repositories.UserInfoRepositoryImpl
import com.brilatix.app.data.wallet.repositories.WalletRepositoryImpl
import com.brilatix.app.data.whitelabelbaseurl.repositories.WhitelabelBaseUrlRepositoryImpl
import com.brilatix.app.di.info.DefaultModuleCustomizationsProviderImpl
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.modules.primarycolorprovider.PrimaryColorProvider
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.services.AmenitiesRepository
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.FarmsRepository
import com.brilatix.services.LocalizationRepository
import com.brilatix.services.SsoRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.TrackRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.services.WalletRepository
import com.brilatix.services.WhitelabelBaseUrlRepository
import com.brilatix.utils.colorsprovider.ColorsProviderImpl
import com.brilatix.utils.fontprovider.FontsProviderImpl
import com.brilatix.utils.gecinaiconsprovider.GecinaIconsProviderImpl
import com.brilatix.utils.primarycolorprovider.PrimaryColorProviderImpl
import com.brilatix.utils.tokenprovider.TokenProvider
import com.brilatix.utils.tokenprovider.TokenProviderImpl
import dagger.Binds
import dispatchers.DefaultDispatchersProvider
import dispatchers.DispatchersProvider
import dagger.Module
import javax.inject.Singleton

/** The repositories and providers of the app graph, bound to their implementations. */
@Module
abstract class RepositoryModule {

    /**
     * Unscoped, so each consumer can receive its own RKStorageRepositoryImpl.
     */
    @Binds
    abstract fun bindRKStorageRepository(impl: RKStorageRepositoryImpl): RKStorageRepository

    /**
     * Singleton, so AuthHeaderInterceptor and every other consumer share one AuthRepositoryImpl.
     */
    @Binds
    @Singleton
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    /**
     * Singleton SsoRepositoryImpl, shared by every consumer of SsoRepository.
     */
    @Binds
    @Singleton
    abstract fun bindSsoRepository(impl: SsoRepositoryImpl): SsoRepository

    /**
     * Singleton shared by DefaultBuildingUuidInfoProviderImpl and MiniAppProxyInfoProviderImpl,
     * which both take BuildingsPublicRepository.
     */
    @Binds
    @Singleton
    abstract fun bindBuildingsPublicRepository(impl: BuildingsPublicRepositoryImpl): BuildingsPublicRepository

    @Binds
    @Singleton
    abstract fun bindThemeRepository(impl: ThemeRepositoryImpl): ThemeRepository

    /**
     * Singleton, so MiniAppProxyInfoProviderImpl reads the same UserInfoRepositoryImpl as every
     * other consumer.
     */
    @Binds
    @Singleton
    abstract fun bindUserInfoRepository(impl: UserInfoRepositoryImpl): UserInfoRepository

    /**
     * Unscoped, while LocalizedStringsProvider just below is a singleton, and changing one scope
     * does not change the other.
     */
    @Binds
    abstract fun bindLocalizationRepository(impl: LocalizationRepositoryImpl): LocalizationRepository

    @Binds
    @Singleton
    abstract fun bindLocalizedStringsProvider(impl: LocalizedStringsProviderImpl): LocalizedStringsProvider

    @Binds
    @Singleton
    abstract fun bindWhitelabelBaseUrlRepository(impl: WhitelabelBaseUrlRepositoryImpl): WhitelabelBaseUrlRepository

    @Binds
    @Singleton
    abstract fun bindFarmsRepository(impl: FarmsRepositoryImpl): FarmsRepository

    @Binds
    @Singleton
    abstract fun bindTraitsRepository(impl: TraitsRepositoryImpl): TraitsRepository

    @Binds
    @Singleton
    abstract fun bindTrackRepository(impl: TrackRepositoryImpl): TrackRepository

    @Binds
    @Singleton
    abstract fun bindWalletRepository(impl: WalletRepositoryImpl): WalletRepository

    @Binds
    @Singleton
    abstract fun bindCompaniesRepository(impl: CompaniesRepositoryImpl): CompaniesRepository

    @Binds
    @Singleton
    abstract fun bindAmenitiesRepository(impl: AmenitiesRepositoryImpl): AmenitiesRepository

    /**
     * TokenProviderImpl is cached once for the graph, like FontsProviderImpl below.
     */
    @Binds
    @Singleton
    abstract fun bindTokenProvider(impl: TokenProviderImpl): TokenProvider

    @Binds
    @Singleton
    abstract fun bindFontsProvider(impl: FontsProviderImpl): FontsProvider

    /**
     * This binding and the next two, through PrimaryColorProvider, are unscoped, so each injection
     * may build a new provider.
     */
    @Binds
    abstract fun bindColorsProvider(impl: ColorsProviderImpl): ColorsProvider

    @Binds
    abstract fun bindGecinaIconsProvider(impl: GecinaIconsProviderImpl): GecinaIconsProvider

    @Binds
    abstract fun bindPrimaryColorProvider(impl: PrimaryColorProviderImpl): PrimaryColorProvider

    /**
     * Unscoped, so the singleton AuthHeaderInterceptor keeps whichever instance it received when
     * it was built.
     */
    @Binds
    abstract fun bindDispatchersProvider(impl: DefaultDispatchersProvider): DispatchersProvider

    @Binds
    abstract fun bindDefaultModuleCustomizationsProvider(impl: DefaultModuleCustomizationsProviderImpl): DefaultModuleCustomizationsProvider
}
