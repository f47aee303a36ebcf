/*
 * Shows AmenitiesFragment and hands it the launching intent's extras as its arguments. launch
 * builds that intent, and onCreate passes the extras on only on a fresh start. The locale wrapper
 * and the per-view locale step match the other activities here.
 */
package com.brilatix.modules.amenities.view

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

class AmenitiesActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // intent.extras is null when launch got a null bundle, so the fragment then has no
            // arguments.
            addFragment(
                AmenitiesFragment().apply { arguments = intent.extras }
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
                val intent = Intent(it, AmenitiesActivity::class.java).apply {
                    // If an instance is already in the task, it is brought forward and onCreate
                    // does not run, so its fragment keeps the arguments it was first given.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    bundle?.let { extras -> putExtras(extras) }
                }
                it.startActivity(intent)
            }
        }
    }
}
