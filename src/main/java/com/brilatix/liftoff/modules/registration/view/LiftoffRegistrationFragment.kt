/*
 * Registration view shown as a Material bottom sheet dialog. Apart from reporting the shared
 * LocalizationKeys list, every view callback is empty.
 */
package com.brilatix.liftoff.modules.registration.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.registration.contract.LiftoffRegistrationContract
import localization.LocalizationKeys

internal class LiftoffRegistrationFragment: BottomSheetDialogFragment(), LiftoffRegistrationContract.View {

    /**
     * Returns LocalizationKeys.keys as is, the same list LiftoffSettingsFragment reports.
     */
    override fun getLocalizationKeys(): List<String> = LocalizationKeys.keys

    /**
     * Texts passed in are discarded, so loaded localization never reaches the UI.
     */
    override fun setLocalization(texts: Map<String, String>) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun applyFonts() {}

    override fun applyColors() {}
}
