/*
 * Runs the splash screen's startup sequence on top of BaseSplashPresenter and decides what to
 * reset and load before the main screen opens. On a first load it clears the selected building,
 * loads a base URL, then starts the base class's analytics load with a callback that may fetch the
 * theme; fonts may also be set on the fonts provider. The theme fetch resolves the default
 * building, loads its theme and hands the result to the view, or null on error. The view then
 * reports back through onStartLoaded, onContentLoaded and handleAnimationEnd, which start the logo
 * animation, the bottom logo fade and finally navigation to the main screen.
 */
package com.brilatix.modules.splash.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.brilatix.R
import com.brilatix.core.data.repository.Status
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.modules.splash.base.presenter.BaseSplashPresenter
import com.brilatix.modules.splash.contract.SplashContract
import com.brilatix.services.AuthRepository
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.HomeScreenContentRepository
import com.brilatix.services.LocalizationRepository
import com.brilatix.services.MACRepository
import com.brilatix.services.PaymentsRepository
import com.brilatix.services.PromotedArticleRepository
import com.brilatix.services.RKStorageRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.TraitsRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.services.WalletRepository
import com.brilatix.services.WhitelabelBaseUrlRepository
import com.brilatix.utils.tokenprovider.TokenProvider

import javax.inject.Inject

import timber.log.Timber

/**
 * Only the dependencies this class uses itself are kept as properties; the rest are just forwarded
 * to BaseSplashPresenter, and whitelabelBaseUrlRepository is kept here only.
 */
class SplashPresenter @Inject constructor(
    private val router: SplashContract.Router,
    authRepository: AuthRepository,
    private val themeRepository: ThemeRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    traitsRepository: TraitsRepository,
    homeScreenContentRepository: HomeScreenContentRepository,
    promotedArticleRepository: PromotedArticleRepository,
    walletRepository: WalletRepository,
    sharedPreferences: SharedPreferences,
    userInfoRepository: UserInfoRepository,
    macRepository: MACRepository,
    private val defaultModuleCustomizationsProvider: DefaultModuleCustomizationsProvider,
    paymentsRepository: PaymentsRepository,
    rkStorageRepository: RKStorageRepository,
    tokenProvider: TokenProvider,
    private val context: Context,
    private val whitelabelBaseUrlRepository: WhitelabelBaseUrlRepository,
    localizationRepository: LocalizationRepository,
    companiesRepository: CompaniesRepository,
    private val fontsProvider: FontsProvider
) : BaseSplashPresenter<SplashContract.View>(
    router = router,
    authRepository = authRepository,
    themeRepository = themeRepository,
    buildingsPublicRepository = buildingsPublicRepository,
    traitsRepository = traitsRepository,
    homeScreenContentRepository = homeScreenContentRepository,
    promotedArticleRepository = promotedArticleRepository,
    walletRepository = walletRepository,
    sharedPreferences = sharedPreferences,
    userInfoRepository = userInfoRepository,
    macRepository = macRepository,
    defaultModuleCustomizationsProvider = defaultModuleCustomizationsProvider,
    paymentsRepository = paymentsRepository,
    rkStorageRepository = rkStorageRepository,
    tokenProvider = tokenProvider,
    context = context,
    localizationRepository = localizationRepository,
    companiesRepository = companiesRepository,
    fontsProvider = fontsProvider,
),
    SplashContract.Presenter {

    @SuppressLint("CheckResult")
    override fun startLoadInfoForSegmentAnalytics(
        isFirstLoad: Boolean,
        needLoadTheme: Boolean,
        deeplinkParams: String?
    ) {
        // The reset runs first: andThen subscribes to the base URL load only after the reset
        // completes.
        if (isFirstLoad) {
            buildingsPublicRepository
                .resetSelectedBuildingUuid()
                .andThen(whitelabelBaseUrlRepository.loadBaseUrl())
                .subscribe({
                    loadInfoForSegmentAnalytics(isFirstLoad) {
                        if (needLoadTheme) {
                            loadBackgroundImage()
                        }
                    }
                }, { throwable ->
                    Timber.e(throwable)
                    loadInfoForSegmentAnalytics(isFirstLoad) {
                        if (needLoadTheme) {
                            loadBackgroundImage()
                        }
                    }
                })
            // Font setup sits outside the Rx chain, so it is not ordered after the reset or URL
            // load.
            if (shouldSetCustomFontsManually()) {
                fontsProvider.apply {
                    setTitleFontFamily(context.getString(R.string.blacker_pro_font_name))
                    setHeaderFontFamily(context.getString(R.string.montserrat_font_name))
                    setBodyFontFamily(context.getString(R.string.montserrat_font_name))
                    // Each weight variant is the Montserrat name plus a suffix, so a name X gives
                    // X-Light, X-Regular, X-Bold and X-Black.
                    setBodyLightFontFamily("${context.getString(R.string.montserrat_font_name)}-Light")
                    setBodyRegularFontFamily("${context.getString(R.string.montserrat_font_name)}-Regular")
                    setBodyBoldFontFamily("${context.getString(R.string.montserrat_font_name)}-Bold")
                    setBodyBlackFontFamily("${context.getString(R.string.montserrat_font_name)}-Black")
                }
            }
        } else {
            // Later loads skip the building reset, URL load and font setup and only run the
            // analytics load.
            loadInfoForSegmentAnalytics(isFirstLoad) {
                if (needLoadTheme) {
                    loadBackgroundImage()
                }
            }
        }
    }

    /**
     * Fonts have to be set manually for the pike4 module when no custom fonts exist.
     */
    private fun shouldSetCustomFontsManually(): Boolean {
        // The module-name comparison ignores case, so a value of PIKE4 also matches.
        return context.getString(R.string.module_name_gecina).equals("pike4", ignoreCase = true) &&
            !fontsProvider.isCustomFontsExist()
    }

    @SuppressLint("CheckResult")
    override fun loadBackgroundImage() {
        // A missing building uuid becomes an empty string, so loadTheme is still called rather
        // than skipped.
        buildingsPublicRepository
            .getDefaultBuilding()
            .flatMapObservable { themeRepository.loadTheme(it.uuid.orEmpty()) }
            .subscribe({ resource ->
                if (resource.status == Status.SUCCESS) {

                    // White is used as the primary color in both the success and error paths.
                    val primaryColor = ContextCompat.getColor(context, R.color.white)
                    view?.setDefaultThemeWithBuilding(
                        theme = resource.data,
                        primaryColor = primaryColor
                    )
                }

            }, { throwable ->
                Timber.e(throwable, "Unable to load theme")
                // On error the view still receives a call, with a null theme, which makes the
                // fragment show and cache its bundled default background.
                view?.setDefaultThemeWithBuilding(
                    theme = null,
                    primaryColor = ContextCompat.getColor(context, R.color.white)
                )
            })
    }

    override fun onStartLoaded(isFirstLoad: Boolean) {
        // The custom GIF plays only when the module provides one and this is the first load;
        // view.onStartLoaded is called in every case.
        if (defaultModuleCustomizationsProvider.hasCustomSplash && isFirstLoad) {
            view?.startLogoAnimation(defaultModuleCustomizationsProvider.getCustomSplashGifUrl)
        }
        view?.onStartLoaded()
    }

    override fun onContentLoaded(sharedElements: Map<View, String>, bundle: Bundle) {
        // The bottom logo fades in over the fixed 1000 ms; the fragment calls handleAnimationEnd
        // when the fade finishes.
        view?.animateBottomLogo(BOTTOM_LOGO_ANIMATION_DURATION, sharedElements, bundle)
    }

    override fun handleAnimationEnd(sharedElements: Map<View, String>, bundle: Bundle) {
        // Navigation to the main screen happens only here, after the fade, carrying the shared
        // elements and bundle for the transition.
        router.openMain(sharedElements, bundle)
    }

    companion object {
        private const val BOTTOM_LOGO_ANIMATION_DURATION = 1000L
    }

}
