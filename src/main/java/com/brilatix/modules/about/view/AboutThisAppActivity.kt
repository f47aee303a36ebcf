/*
 * Hosts AboutThisAppFragment. The locale wrapper goes on in attachBaseContext, before any
 * resources load, and LocaleHelper.applyLocale runs again on each inflating context.
 * SecureWindowUtil decides, per instance, whether the window is secured.
 */
package com.brilatix.modules.about.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class AboutThisAppActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means a fresh start. On recreation the fragment manager restores the
        // earlier fragment, so adding here again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(AboutThisAppFragment())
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
}
