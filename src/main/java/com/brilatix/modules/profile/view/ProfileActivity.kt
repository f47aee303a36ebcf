/*
 * Hosts the profile screen as a single ProfileFragment inside the container that BaseActivity
 * manages. The base context is wrapped for locale before attachment, and the locale is applied
 * again each time a view is inflated. navigate sends no extras, so the fragment starts without
 * arguments.
 */
package com.brilatix.modules.profile.view

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class ProfileActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the fragment it already had and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            addFragment(
                ProfileFragment()
            )
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The inflater calls this hook once for each view tag the activity inflates, so
        // applyLocale runs just before every such view is built.
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun navigate(activity: Activity?) {
            // A null activity makes this a no-op.
            activity?.startActivity(Intent(activity, ProfileActivity::class.java))
        }
    }

}
