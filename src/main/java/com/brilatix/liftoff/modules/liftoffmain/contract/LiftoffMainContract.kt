/*
 * Defines the main liftoff screen's view, presenter and router roles; only the view adds a member
 * beyond its base interface.
 */
package com.brilatix.liftoff.modules.liftoffmain.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface LiftoffMainContract {

    interface View: BaseView {
        /**
         * Implementing views must supply this besides the base view callbacks.
         */
        fun showDialogUsingMockSdk()
    }

    interface Presenter: BasePresenter

    interface Router: BaseRouter
}
