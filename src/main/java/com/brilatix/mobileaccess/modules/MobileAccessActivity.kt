/*
 * Shows a MobileAccessFragment inside a BaseActivity screen, and the static start method opens
 * this screen from another activity.
 */
package com.brilatix.mobileaccess.modules

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import access.MobileAccessFragment

class MobileAccessActivity: BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle means the fragment manager restores the fragment itself, so adding it
        // again would show a duplicate.
        if (null == savedInstanceState) {
            FragmentHelper.addFragment(this, MobileAccessFragment())
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity?) {
            // A null activity is skipped, so no screen starts.
            activity?.run { startActivity(Intent(this, MobileAccessActivity::class.java)) }
        }
    }
}
