/*
 * Shows the call-in-progress screen as a Material bottom sheet that acts as the contract's View.
 * It hands back the shared LocalizationKeys list as the keys it needs translated.
 */
package com.brilatix.liftoff.modules.callinprogress.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.callinprogress.contract.CallInProgressContract
import localization.LocalizationKeys

class CallInProgressFragment : BottomSheetDialogFragment(), CallInProgressContract.View{

    /**
     * Requests the whole shared key list rather than keys chosen for this screen alone.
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
