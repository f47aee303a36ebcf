/*
 * Picks a fragment from the "type_name" intent extra and shows it through
 * FragmentTransactionHelper rather than addFragment. launch copies a caller's bundle into the
 * intent, and that bundle both selects the fragment and becomes its arguments.
 */
package com.brilatix.modules.viewall.view

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.brilatix.core.modules.view.BaseActivity
import extensions.FragmentTransactionHelper
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil
import tags.FragmentTags

class ViewAllActivity : BaseActivity() {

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
            // The match is exact and case-sensitive. "MODULES" gives a ViewAllFragment that
            // carries all the extras, while "modules", any other value or a missing extra
            // (getStringExtra returns null) gives an empty Fragment with no arguments.
            val fragment = if (intent.getStringExtra("type_name") == "MODULES") {
                ViewAllFragment().apply { arguments = intent.extras }
            } else {
                Fragment()
            }

            // The chosen fragment is put in BaseActivity's container under the tag from
            // FragmentTags.tag(). This happens only on first creation.
            FragmentTransactionHelper.showFragment(
                this,
                fragmentContainerId,
                fragment,
                FragmentTags.tag(),
                false
            )
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Passing a null bundle still starts the activity, but "type_name" is then missing, so
         * onCreate shows the empty Fragment.
         */
        fun launch(activity: Activity?, bundle: Bundle?) {
            activity?.startActivity(Intent(activity, ViewAllActivity::class.java).apply { bundle?.let { putExtras(it) } })
        }
    }
}
