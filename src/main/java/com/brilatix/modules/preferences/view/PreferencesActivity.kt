/*
 * Opens the preferences screen. launch starts this activity, which wraps its context for locale,
 * adds PreferencesFragment only when there is no saved state, and reapplies the locale before each
 * inflated view. Whether the window is marked secure is decided by SecureWindowUtil each time the
 * flag is read.
 */
package com.brilatix.modules.preferences.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class PreferencesActivity : BaseActivity() {

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment, so none is added here.
        if (savedInstanceState != null) {
            return
        }

        FragmentHelper.replaceFragment(this, PreferencesFragment())
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override val ignoreInstallerVerification = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecure(this)

    companion object {
        fun launch(activity: Activity?) {
            activity?.startActivity(Intent(activity, PreferencesActivity::class.java))
        }
    }
}
