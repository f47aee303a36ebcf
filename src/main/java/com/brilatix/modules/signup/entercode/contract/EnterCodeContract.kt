/*
 * Declares the contracts of the code entry step. The presenter verifies a numeric code or asks for
 * a new one, and the view shows an error or a resend result.
 */
package com.brilatix.modules.signup.entercode.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface EnterCodeContract {

    interface View : BaseView {

        fun showResendModal(success: Boolean)

        fun showError()
    }

    interface Presenter : BasePresenter {

        fun handleNextClick(code: Int)

        fun handleDidNotGetCodeClick()
    }

    interface Router : BaseRouter {

        fun goToCongrats()
    }
}
