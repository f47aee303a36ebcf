package com.brilatix.liftoff.modules.homefloor.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilatix.liftoff.modules.homefloor.contract.LiftoffHomeFloorContract
import f40.LocalizationKeys

class LiftoffHomeFloorFragment: BottomSheetDialogFragment(), LiftoffHomeFloorContract.View {

    /**
     * There is no backing field, so each read returns LocalizationKeys.keys, the same source the
     * other fragments use.
     */
    override val localizationKeys: List<String>
        get() = LocalizationKeys.keys

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun setLocalization(texts: Map<String, String>) {
    }
}
