/*
 * Presents a bottom sheet dialog as the view side of the favorites editor contract, which a
 * presenter drives through the base view callbacks.
 */
package com.brilatix.liftoff.modules.favoriteseditor.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.favoriteseditor.contract.FavoritesEditorContract
import localization.LocalizationKeys

class FavoritesEditorFragment: BottomSheetDialogFragment(), FavoritesEditorContract.View {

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
