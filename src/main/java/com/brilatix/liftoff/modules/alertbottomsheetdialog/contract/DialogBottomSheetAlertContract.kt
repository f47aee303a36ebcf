package com.brilatix.liftoff.modules.alertbottomsheetdialog.contract

import presenter.BasePresenter

import router.BaseRouter

import view.LocalizableLoadingView

interface DialogBottomSheetAlertContract {

    interface View : LocalizableLoadingView

    interface Presenter : BasePresenter {
        /**
         * Redeclared so every presenter of this contract must implement view binding itself.
         */
        override fun <ViewType : LocalizableLoadingView> bindView(view: ViewType)
    }

    interface Router : BaseRouter
}
