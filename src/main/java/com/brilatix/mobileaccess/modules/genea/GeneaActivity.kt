/*
 * Shows a GeneaFragment inside a BaseActivity screen, adding it only when there is no saved state.
 */
package com.brilatix.mobileaccess.modules.genea

import android.os.Bundle
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import genea.GeneaFragment

class GeneaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment, so adding it here again would
        // duplicate it.
        if (null == savedInstanceState) {
            FragmentHelper.addFragment(this, GeneaFragment())
        }
    }

    fun onConnectionStatusChanged(isConnected: Boolean) {}

    companion object
}
