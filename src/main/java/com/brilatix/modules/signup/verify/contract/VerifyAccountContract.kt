/*
 * Verify-account screen contract: the presenter handles Next, and the router opens the enter-code
 * step or finishes.
 */
package com.brilatix.modules.signup.verify.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface VerifyAccountContract {

    interface View : BaseView

    interface Presenter : BasePresenter {

        fun handleNextClick()
    }

    interface Router : BaseRouter {

        fun goToEnterCode()
    }
}
