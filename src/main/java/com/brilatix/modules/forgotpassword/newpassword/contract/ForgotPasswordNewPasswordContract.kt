/*
 * Declares the new-password step's MVP roles: the presenter takes the email, code and typed
 * password, the view can only report a failure, and the router leaves for sign-in.
 */
package com.brilatix.modules.forgotpassword.newpassword.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface ForgotPasswordNewPasswordContract {

    interface View : BaseView {

        fun showError()
    }

    interface Presenter : BasePresenter {

        fun handleNextClick(email: String, code: Int, newPassword: String)
    }

    interface Router : BaseRouter {

        fun goToSignIn()
    }
}
