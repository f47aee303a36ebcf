/*
 * Exposes the alert sheet component factory so callers can create the component.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.di

interface LiftoffDialogBottomSheetAlertInjectionsProvider {
    fun liftoffDialogBottomSheetAlertComponent(): LiftoffDialogBottomSheetAlertComponent.Factory
}
