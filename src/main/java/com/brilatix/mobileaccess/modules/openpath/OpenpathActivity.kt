/*
 * Shows an OpenpathFragment inside a BaseActivity screen, and the static start method opens this
 * screen from another activity.
 */
package com.brilatix.mobileaccess.modules.openpath

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import openpath.OpenpathFragment
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper

class OpenpathActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation, because the fragment manager restores it
        // after recreation.
        if (null == savedInstanceState) {
            FragmentHelper.addFragment(this, OpenpathFragment())
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity?) {
            // A null activity is skipped, so no screen starts.
            activity?.run { startActivity(Intent(this, OpenpathActivity::class.java)) }
        }
    }
}
