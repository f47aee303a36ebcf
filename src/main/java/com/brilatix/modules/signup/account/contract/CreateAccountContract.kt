/*
 * Declares the contracts of the create-account step of sign-up. A click on next hands the
 * collected sign-up data to the presenter, which routes it onward to password creation.
 */
package com.brilatix.modules.signup.account.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.signup.SignUpEntity

interface CreateAccountContract {

    interface View : BaseView

    interface Presenter : BasePresenter {

        fun handleNextClick(signUpEntity: SignUpEntity)
    }

    interface Router : BaseRouter {

        fun goToCreatePassword(signUpEntity: SignUpEntity)
    }
}
