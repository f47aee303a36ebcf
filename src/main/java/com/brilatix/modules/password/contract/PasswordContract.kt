/*
 * The password screen's contract. The presenter signs in and forwards the forgotten-password and
 * cancel clicks. The view receives the theme for its images and reports refused sign-ins. The
 * router opens the splash or the recovery flow, or goes back.
 */
package com.brilatix.modules.password.contract

import android.graphics.Bitmap
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.theme.ThemeEntity

interface PasswordContract {
    interface View : BaseView {
        fun loadThemeImages(themeEntity: ThemeEntity?)

        fun showError()
    }

    interface Presenter : BasePresenter {
        fun handleNextClick(email: String, password: String)

        fun handleForgotPasswordClick(email: String)

        fun handleCancelClick()

        fun openSplash(backgroundBitmap: Bitmap, logoBitmap: Bitmap)
    }

    interface Router : BaseRouter {
        fun goToSplash(backgroundBitmap: Bitmap?, logoBitmap: Bitmap?)

        fun goToForgotPassword(email: String)

        fun goBack()
    }
}
