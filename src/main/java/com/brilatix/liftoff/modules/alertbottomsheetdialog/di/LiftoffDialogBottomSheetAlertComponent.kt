/*
 * Declares the screen-scoped Dagger component for the liftoff alert bottom sheet. It takes shared
 * bindings from AppComponent and screen bindings from its own module, then injects the dialog.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.alertbottomsheetdialog.view.LiftoffBottomSheetAlertDialog

import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [LiftoffDialogBottomSheetAlertModule::class])
interface LiftoffDialogBottomSheetAlertComponent {

    fun inject(dialog: LiftoffBottomSheetAlertDialog)

    @Component.Factory
    interface Factory {
        // The dialog given here is bound as an instance, which is how the router receives it
        // through its constructor.
        fun create(appComponent: AppComponent, @BindsInstance fragment: LiftoffBottomSheetAlertDialog): LiftoffDialogBottomSheetAlertComponent
    }
}
