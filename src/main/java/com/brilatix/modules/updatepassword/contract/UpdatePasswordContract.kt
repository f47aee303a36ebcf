/*
 * Declares the update-password screen: a view that shows one error, a presenter taking both
 * passwords, and a router with only the base contract.
 */
package com.brilatix.modules.updatepassword.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface UpdatePasswordContract {

    interface View : BaseView {
        fun showError()
    }

    interface Presenter : BasePresenter {
        fun handleUpdateClick(password: String, newPassword: String)
    }

    interface Router : BaseRouter
}
