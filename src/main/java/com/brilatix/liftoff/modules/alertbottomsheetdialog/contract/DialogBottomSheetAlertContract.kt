/*
 * Defines the view, presenter and router roles of the alert bottom sheet screen on top of the core
 * base interfaces.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.contract

import com.brilatix.core.modules.presenter.BasePresenter

import com.brilatix.core.modules.router.BaseRouter

import com.brilatix.core.modules.view.BaseView

interface DialogBottomSheetAlertContract {

    interface View : BaseView

    interface Presenter : BasePresenter {
        override fun <ViewType : BaseView> bindView(view: ViewType)
    }

    interface Router : BaseRouter
}
