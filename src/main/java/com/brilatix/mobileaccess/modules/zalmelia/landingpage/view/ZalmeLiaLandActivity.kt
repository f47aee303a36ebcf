/*
 * Shows a ZalmeLiaLandFragment inside a BaseActivity screen, adding it only when there is no saved
 * state.
 */
package com.brilatix.mobileaccess.modules.zalmelia.landingpage.view

import android.os.Bundle
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper

class ZalmeLiaLandActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment, so it is added only on
        // first creation.
        if (null == savedInstanceState) {
            FragmentHelper.addFragment(this, ZalmeLiaLandFragment())
        }
    }

    companion object
}
