/*
 * Bottom-sheet dialog serving as the WarningContract view, which WarningRouter holds to reach the
 * host activity; getLocalizationKeys returns an empty list, declaring no localization keys.
 */
package com.brilatix.liftoff.modules.warning.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.warning.contract.WarningContract

internal class WarningFragment : BottomSheetDialogFragment(), WarningContract.View {

    override fun setLocalization(texts: Map<String, String>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun applyFonts() {}

    override fun applyColors() {}

    override fun getLocalizationKeys(): List<String> {
        return emptyList()
    }
}
