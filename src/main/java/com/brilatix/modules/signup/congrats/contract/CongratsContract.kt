/*
 * Declares the contracts of the final sign-up screen, where a click on go leads back to the
 * splash.
 */
package com.brilatix.modules.signup.congrats.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface CongratsContract {

    interface View : BaseView

    interface Presenter : BasePresenter {

        fun handleGoClick()
    }

    interface Router : BaseRouter {

        fun goToSplash()
    }
}
