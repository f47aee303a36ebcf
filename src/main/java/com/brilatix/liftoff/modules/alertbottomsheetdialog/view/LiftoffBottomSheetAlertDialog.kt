package com.brilatix.liftoff.modules.alertbottomsheetdialog.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.alertbottomsheetdialog.contract.DialogBottomSheetAlertContract
import localization.LocalizationKeys

/**
 * Shares LocalizationKeys.keys with CallInProgressFragment, so both views request the same set of
 * localization keys.
 */
class LiftoffBottomSheetAlertDialog : BottomSheetDialogFragment(), DialogBottomSheetAlertContract.View {

    override fun getLocalizationKeys(): List<String> = LocalizationKeys.keys

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun applyFonts() {}

    override fun applyColors() {}

    /**
     * @param texts The mapped collection of keys and localized strings. You can use it to extract appropriate
     * localized string by using its key.
     */
    override fun setLocalization(texts: Map<String, String>) {}
}
