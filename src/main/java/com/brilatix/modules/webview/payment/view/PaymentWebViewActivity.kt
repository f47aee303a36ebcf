/*
 * Shows PaymentWebViewFragment and gives it the caller's bundle as its arguments. The companion
 * defines two class-prefixed keys for that bundle, and navigate is the only launcher the companion
 * offers.
 */
package com.brilatix.modules.webview.payment.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseSimpleActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class PaymentWebViewActivity : BaseSimpleActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(PaymentWebViewFragment().apply { arguments = intent.extras })
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Both keys are prefixed with the class name so they cannot clash with other extras. Any
         * value stored under them travels unchanged through the intent into the fragment's
         * arguments.
         */
        const val ARGUMENT_TITLE = "PaymentWebViewActivity.ARGUMENT_TITLE"
        const val ARGUMENT_SCRIPT = "PaymentWebViewActivity.ARGUMENT_SCRIPT"

        /**
         * The bundle cannot be null here, but a null activity means nothing is started.
         */
        fun navigate(activity: Activity?, arguments: Bundle) {
            activity?.startActivity(Intent(activity, PaymentWebViewActivity::class.java).putExtras(arguments))
        }
    }
}
