package com.brilatix.liftoff.modules.alertbottomsheetdialog.di

import com.brilatix.liftoff.modules.alertbottomsheetdialog.view.LiftoffBottomSheetAlertDialog

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [LiftoffDialogBottomSheetAlertModule::class])
interface LiftoffDialogBottomSheetAlertComponent {

    fun inject(dialog: LiftoffBottomSheetAlertDialog)

    @Subcomponent.Factory
    interface Factory {
        // The dialog is bound into the graph, which lets the router take it as a constructor
        // dependency.
        fun create(@BindsInstance fragment: LiftoffBottomSheetAlertDialog): LiftoffDialogBottomSheetAlertComponent
    }
}
