/*
 * Opens CombinedWebViewFragment on a BaseSimpleActivity and passes the intent extras through as
 * the fragment's arguments. Callers use start, or use createIntent when they need the Intent
 * itself. Both paths produce the same intent, so every launch has the same flag and extras
 * handling.
 */
package com.brilatix.modules.webview.combined.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseSimpleActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class CombinedWebViewActivity : BaseSimpleActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent's extras become the fragment's arguments. If the intent has no extras, the
        // arguments are null.
        addFragment(CombinedWebViewFragment().apply { arguments = intent.extras })
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun start(context: Context?, extras: Bundle?) {
            // A null context means nothing is started. Otherwise the intent comes from
            // createIntent, so it carries the same flag.
            context?.startActivity(createIntent(context, extras))
        }

        fun createIntent(context: Context, extras: Bundle?): Intent {
            // With REORDER_TO_FRONT, an instance already in the task is moved to the front instead
            // of a new one being created. Its onCreate does not run again, and the new extras
            // arrive through onNewIntent.
            return Intent(context, CombinedWebViewActivity::class.java).apply {
                // Every intent built here carries FLAG_ACTIVITY_REORDER_TO_FRONT, whether or not
                // extras are given.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                if (extras != null) putExtras(extras)
            }
        }
    }
}
