/*
 * Shows an SsoWebViewFragment built through BundleExtras.chooseFragment, which receives two
 * fragment factories and a flag read from the intent. createIntent builds the launching intent and
 * optionally copies a bundle into it. The extras are forwarded whole, so the fragment receives the
 * flag together with everything else.
 */
package com.brilatix.modules.webview.sso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.brilatix.core.modules.view.BaseSimpleActivity
import extensions.BundleExtras
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil
import com.brilatix.modules.webview.sso.view.SsoWebViewFragment

class SsoWebViewActivity : BaseSimpleActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is a literal string. If the caller never set it, the value falls back to false.
        val useGeckoWebEngine = intent.getBooleanExtra("SsoWebViewFragment.ARGUMENT_USE_GECKO_WEB_ENGINE", false)
        // The two lambdas are identical, each building an SsoWebViewFragment whose arguments are
        // the intent extras. Whichever one chooseFragment uses, the code here supplies the same
        // kind of fragment.
        val fragment: Fragment = BundleExtras.chooseFragment(
            { SsoWebViewFragment().apply { arguments = intent.extras } },
            { SsoWebViewFragment().apply { arguments = intent.extras } },
            useGeckoWebEngine
        )
        addFragment(fragment)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * This only builds the Intent. Starting it, possibly for a result, is left to the caller,
         * and a null bundle produces an intent with no extras.
         */
        fun createIntent(activity: Activity, bundle: Bundle?): Intent {
            return Intent(activity, SsoWebViewActivity::class.java).apply {
                if (bundle != null) putExtras(bundle)
            }
        }
    }
}
