package com.brilatix.liftoff.modules.liftoffmain.contract

import c9.BasePresenter
import e9.BaseRouter
import f9.LocalizableLoadingView

interface LiftoffMainContract {

    interface View: LocalizableLoadingView {
        override val localizationKeys: List<String>

        /**
         * Beyond the base view, implementers must also provide this dialog call.
         */
        fun showDialogUsingMockSdk()
    }

    interface Presenter: BasePresenter

    interface Router: BaseRouter
}
