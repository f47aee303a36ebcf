/*
 * Hosts CommunityForumFragment with no arguments, with isFullScreenActivity set, and is reached
 * through launch. Locale is applied twice: once by wrapping the base context and once on each
 * inflating context. SecureWindowUtil decides per instance whether the window is secured.
 */
package com.brilatix.modules.communityforum.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class CommunityForumActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override val isFullScreenActivity: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on recreation, where the restored fragment is reused.
        if (savedInstanceState == null) {
            addFragment(
                CommunityForumFragment()
            )
        }
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun launch(activity: Activity?) {
            activity?.let {
                val intent = Intent(it, CommunityForumActivity::class.java).apply {
                    // The intent carries no extras. An instance already in the task is brought to
                    // the front rather than started again, keeping its current state, and a null
                    // activity makes launch do nothing.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                it.startActivity(intent)
            }
        }
    }
}
