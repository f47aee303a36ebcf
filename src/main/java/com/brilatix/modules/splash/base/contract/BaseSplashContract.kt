/*
 * Each splash screen extends this contract. Its view reports whether the session is SSO and starts
 * the analytics SDKs from the loaded data. Its presenter goes from the analytics start, to
 * preloading content, to handing that content on.
 */
package com.brilatix.modules.splash.base.contract

import android.graphics.Bitmap
import android.os.Bundle
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.entities.userinfo.UserInfoEntity

/** What every splash screen shares: the analytics identify at start and the preload of the main screen. */
interface BaseSplashContract {

    interface View : BaseView {
        fun getSsoSignInFlag(): Boolean

        /**
         * completeCallback must be called, or BaseSplashPresenter never reaches onLoaded and
         * onStartLoaded.
         */
        fun initLaunchDarklyAndSegmentAnalytics(
            userInfo: UserInfoEntity?,
            building: BuildingEntity?,
            paymentCards: List<PaymentCardEntity>?,
            buildings: List<BuildingEntity>?,
            companyName: String?,
            completeCallback: () -> Unit
        )
    }

    interface Presenter : BasePresenter {
        fun onStartLoaded(isFirstLoad: Boolean)

        fun loadContent(
            sharedElements: Map<android.view.View, String>,
            backgroundBitmap: Bitmap?,
            deeplinkParams: String?
        )

        /**
         * Receives the bundle that loadContent filled.
         */
        fun onContentLoaded(sharedElements: Map<android.view.View, String>, bundle: Bundle)
    }

    interface Router : BaseRouter
}
