/*
 * Declares a way to obtain the alert sheet component for a given dialog without exposing how it is
 * built.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.di

import com.brilatix.liftoff.modules.alertbottomsheetdialog.view.LiftoffBottomSheetAlertDialog

interface LiftoffDialogBottomSheetAlertComponentProvider {
    fun provideLiftoffDialogBottomSheetAlertComponent(fragment: LiftoffBottomSheetAlertDialog): LiftoffDialogBottomSheetAlertComponent
}
