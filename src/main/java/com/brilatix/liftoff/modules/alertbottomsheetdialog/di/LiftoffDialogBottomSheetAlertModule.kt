/*
 * Maps the alert sheet contract types to their concrete classes within
 * LiftoffDialogBottomSheetAlertComponent. Both classes have injectable constructors, so Dagger
 * builds them when they are requested.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.di

import com.brilatix.liftoff.modules.alertbottomsheetdialog.contract.DialogBottomSheetAlertContract
import com.brilatix.liftoff.modules.alertbottomsheetdialog.presenter.DialogBottomSheetAlertPresenter
import com.brilatix.liftoff.modules.alertbottomsheetdialog.router.DialogBottomSheetAlertRouter

import dagger.Binds
import dagger.Module

@Module
abstract class LiftoffDialogBottomSheetAlertModule {

    /**
     * Inside this component, requests for the contract types resolve to these concrete classes.
     */
    @Binds
    abstract fun bindPresenter(alertPresenter: DialogBottomSheetAlertPresenter): DialogBottomSheetAlertContract.Presenter

    /**
     * The router's constructor needs the dialog, which the component factory binds as an instance.
     */
    @Binds
    abstract fun bindRouter(alertRouter: DialogBottomSheetAlertRouter): DialogBottomSheetAlertContract.Router
}
