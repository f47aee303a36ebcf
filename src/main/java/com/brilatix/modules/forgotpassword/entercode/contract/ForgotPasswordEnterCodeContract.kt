/*
 * Declares the code entry step of password reset. The view submits email and code or asks for a
 * new code, and learns whether the resend worked or the code failed.
 */
package com.brilatix.modules.forgotpassword.entercode.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface ForgotPasswordEnterCodeContract {

    interface View : BaseView {

        fun showResendModal(success: Boolean)

        fun showError()
    }

    interface Presenter : BasePresenter {

        fun handleNextClick(email: String, code: Int)

        fun handleDidNotGetCodeClick(email: String)
    }

    interface Router : BaseRouter {

        fun goToNewPassword(email: String, code: Int)
    }
}
