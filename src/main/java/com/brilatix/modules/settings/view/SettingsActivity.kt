/*
 * Hosts the settings screen as one SettingsFragment in BaseActivity's container. As in the other
 * activities here, the base context is wrapped for locale and the locale is applied again on each
 * view inflation. Callers open it through navigate with a plain intent that carries no extras.
 */
package com.brilatix.modules.settings.view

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

class SettingsActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start, so the fragment is added here. After a configuration
        // change the restored fragment is reused, which keeps the settings fragment from being
        // duplicated.
        if (savedInstanceState == null) {
            addFragment(
                SettingsFragment()
            )
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * The safe call makes a null activity start nothing. The intent carries no extras or
         * flags.
         */
        fun navigate(activity: Activity?) {
            activity?.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

}
