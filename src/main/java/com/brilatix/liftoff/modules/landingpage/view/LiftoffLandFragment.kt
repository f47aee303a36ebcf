/*
 * Presents a bottom sheet dialog as the landing page contract's view, which a presenter drives
 * through the base view callbacks.
 */
package com.brilatix.liftoff.modules.landingpage.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.landingpage.contract.LiftoffContract
import localization.LocalizationKeys

class LiftoffLandFragment: BottomSheetDialogFragment(), LiftoffContract.View {

    /**
     * Returns the shared LocalizationKeys list, the same keys the other fragments here hand out.
     */
    override fun getLocalizationKeys(): List<String> = LocalizationKeys.keys

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun applyFonts() {}

    override fun applyColors() {}

    override fun setLocalization(texts: Map<String, String>) {
    }
}
