/*
 * Hosts the liftoff flow: the activity shows the main liftoff fragment when it is first created,
 * and callers start it through the companion's navigate helper.
 */
package com.brilatix.liftoff

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment

import com.brilatix.core.modules.view.BaseActivity

class LiftoffActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because after recreation the system restores the existing
        // fragment and adding again would put a second copy on top.
        if (savedInstanceState == null) {
            addFragment(LiftoffMainFragment.newInstance())
        }
    }

    companion object {
        /**
         * With a null activity the safe call skips everything, so nothing is started.
         */
        fun navigate(activity: Activity?) {
            activity?.startActivity(Intent(activity, LiftoffActivity::class.java))
        }
    }
}
