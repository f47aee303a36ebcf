/*
 * Shows a SaltoFragment inside a BaseActivity screen, adding it only when there is no saved state.
 */
package com.brilatix.mobileaccess.modules.salto

import android.os.Bundle
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import salto.SaltoFragment

class SaltoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored fragment already exists after recreation, so adding one here would duplicate
        // it.
        if (null == savedInstanceState) {
            FragmentHelper.addFragment(this, SaltoFragment())
        }
    }

    companion object
}
