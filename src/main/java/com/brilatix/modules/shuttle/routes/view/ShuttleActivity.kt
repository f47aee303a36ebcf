/*
 * Hosts ShuttleFragment and forwards the launching intent's extras to it unchanged. Starting it is
 * left to code outside this class, because the empty companion offers no helper.
 */
package com.brilatix.modules.shuttle.routes.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class ShuttleActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // This runs only when there is no saved state. Any bundle the caller put on the intent
            // reaches the fragment as its arguments, and with no extras the arguments are null.
            addFragment(ShuttleFragment().apply { arguments = intent.extras })
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {}

}
