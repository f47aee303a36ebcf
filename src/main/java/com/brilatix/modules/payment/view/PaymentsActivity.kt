/*
 * Hosts PaymentsFragment on a fresh start. The app's locale is applied both when the base context
 * is attached and before each view is inflated, and the secure-window flag comes from
 * SecureWindowUtil. navigate is the entry point other screens use to open it.
 */
package com.brilatix.modules.payment.view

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

class PaymentsActivity : BaseActivity() {

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores PaymentsFragment; adding a new one would
        // lose its state.
        if (savedInstanceState != null) {
            return
        }

        FragmentHelper.replaceFragment(this, PaymentsFragment())
    }

    /**
     * Called for every view inflated through this activity, so the locale is reapplied each time
     * before inflation.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override val ignoreInstallerVerification = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecure(this)

    companion object {
        // When activity is null, nothing is started.
        fun navigate(activity: Activity?) {
            activity?.startActivity(Intent(activity, PaymentsActivity::class.java))
        }
    }
}
