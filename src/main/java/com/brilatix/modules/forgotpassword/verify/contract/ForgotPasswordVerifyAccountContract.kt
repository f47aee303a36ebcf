/*
 * Declares the verify-account step's roles: the presenter takes the entered email, the router
 * moves on to code entry with it, and the view adds nothing to BaseView.
 */
package com.brilatix.modules.forgotpassword.verify.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface ForgotPasswordVerifyAccountContract {

    interface View : BaseView

    interface Presenter : BasePresenter {

        fun handleNextClick(email: String)
    }

    interface Router : BaseRouter {

        fun goToEnterCode(email: String)
    }
}
