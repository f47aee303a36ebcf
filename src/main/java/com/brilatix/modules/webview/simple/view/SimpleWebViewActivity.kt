/*
 * navigate starts this activity and copies the caller's bundle into the intent. onCreate then adds
 * the fragment built from those extras.
 */
package com.brilatix.modules.webview.simple.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilatix.core.modules.view.BaseSimpleActivity
import security.SecureWindowUtil

/** Hosts [SimpleWebViewFragment]; the intent's extras are its arguments. */
class SimpleWebViewActivity : BaseSimpleActivity() {

    override val ignoreInstallerVerification: Boolean
        get() = false

    /**
     * Decided at runtime by SecureWindowUtil for this activity instead of being a fixed value.
     */
    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(SimpleWebViewFragment.newInstance(intent.extras))
    }

    companion object {
        /**
         * A null activity makes this call a no-op.
         */
        fun navigate(activity: Activity?, arguments: Bundle?) {
            activity?.startActivity(Intent(activity, SimpleWebViewActivity::class.java).apply {
                // A null bundle leaves the intent without extras, so intent.extras is null and the
                // fragment is created with null arguments.
                if (arguments != null) putExtras(arguments)
            })
        }
    }
}
