/*
 * Shows the Proxy mobile access screen: on first creation it places a new
 * ProxyMobileAccessFragment, and start opens it from any fragment activity.
 */
package com.brilatix.mobileaccess.modules.proxy

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.mobileaccess.modules.proxy.view.ProxyMobileAccessFragment
import navigation.FragmentHelper

/** Screen that hosts ProxyMobileAccessFragment (the PROXY module). */
class ProxyMobileAccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the fragments it
        // held, so adding again would give a second copy.
        if (null == savedInstanceState) {
            FragmentHelper.addFragment(this, ProxyMobileAccessFragment.newInstance())
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity?) {
            // A null activity starts nothing.
            activity?.run { startActivity(Intent(this, ProxyMobileAccessActivity::class.java)) }
        }
    }
}
