/*
 * Hosts CompaniesFragment with isFullScreenActivity set and hands it the launch intent's extras as
 * its arguments. launch copies a caller's bundle into the intent, and onCreate passes it on only
 * on a fresh start. The locale and secure-window handling follow the other activities.
 */
package com.brilatix.modules.companies.view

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

class CompaniesActivity : BaseActivity() {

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
        if (savedInstanceState == null) {
            addFragment(
                CompaniesFragment().apply { arguments = intent.extras }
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
        fun launch(activity: Activity?, bundle: Bundle?) {
            activity?.let {
                val intent = Intent(it, CompaniesActivity::class.java).apply {
                    // If an instance already exists in the task, it is reordered forward and
                    // onCreate does not run, so a new bundle does not reach its fragment.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    bundle?.let { bundle -> putExtras(bundle) }
                }
                it.startActivity(intent)
            }
        }
    }
}
