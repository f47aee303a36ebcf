/*
 * Defines the view, presenter and router roles for the email entry step. The presenter receives
 * the typed email and the app brand, asks the view to show dialogs or hand off a support mail
 * chooser, and tells the router which screen opens next.
 */
package com.brilatix.modules.email.contract

import android.content.Intent
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.auth.SignupBuildingEntity

interface EmailContract {
    interface View : BaseView {
        fun sendMailToSupport(intent: Intent)

        fun showProceedDialog(callback: () -> Unit)

        fun onBuildingsListEmpty()

        fun showEmptyBuildingGuestDialog(domain: String, supportEmail: String)
    }

    interface Presenter : BasePresenter {
        fun handleNextClick(email: String, appBrand: String)

        fun handleCreateAccountClick()
    }

    interface Router : BaseRouter {
        fun goToSsoSignIn(email: String, needCreateAccount: Boolean = false)
        fun goToPassword(email: String)
        /**
         * guest is true only when the buildings are the guest buildings loaded for the app brand.
         */
        fun goToSignUp(email: String, buildings: List<SignupBuildingEntity>? = null, guest: Boolean = false)
    }
}
