/*
 * Settings view shown as a Material bottom sheet dialog. It supplies the shared LocalizationKeys
 * list and leaves every other view callback empty.
 */
package com.brilatix.liftoff.modules.settings.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.settings.contract.LiftoffSettingsContract
import localization.LocalizationKeys

internal class LiftoffSettingsFragment: BottomSheetDialogFragment(), LiftoffSettingsContract.View {

    override fun getLocalizationKeys(): List<String> = LocalizationKeys.keys

    /**
     * Received texts are discarded, so requested localization never reaches the UI.
     */
    override fun setLocalization(texts: Map<String, String>) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun applyFonts() {}

    override fun applyColors() {}
}
