/*
 * Adds the main splash screen's own steps to the shared contract. These are applying a building's
 * theme, the logo animations and loading the background image. When the bottom-logo animation
 * ends, the router opens the main screen with the shared elements and the preloaded bundle.
 */
package com.brilatix.modules.splash.contract

import android.os.Bundle
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.modules.splash.base.contract.BaseSplashContract

interface SplashContract {

    interface View : BaseSplashContract.View {
        fun setDefaultThemeWithBuilding(theme: ThemeEntity?, primaryColor: Int)

        fun startLogoAnimation(logoUrl: String)

        fun onStartLoaded()

        fun animateBottomLogo(animOffset: Long, sharedElements: Map<android.view.View, String>, bundle: Bundle)
    }

    interface Presenter : BaseSplashContract.Presenter {
        fun startLoadInfoForSegmentAnalytics(isFirstLoad: Boolean, needLoadTheme: Boolean, deeplinkParams: String?)

        fun loadBackgroundImage()

        fun handleAnimationEnd(sharedElements: Map<android.view.View, String>, bundle: Bundle)
    }

    interface Router : BaseSplashContract.Router {
        fun openMain(sharedElements: Map<android.view.View, String>, bundle: Bundle)
    }
}
