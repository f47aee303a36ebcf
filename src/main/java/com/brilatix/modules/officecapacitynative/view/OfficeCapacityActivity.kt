/*
 * Opens a screen hosting OfficeCapacityFragment with a toolbar title supplied by the caller.
 * launch puts the title into the intent under TOOLBAR_TITLE. onCreate reads it back and passes it
 * to the fragment as an argument under the same key, so both sides depend on that key. Locale
 * wrapping and the secure-window flag follow the other module activities.
 */
package com.brilatix.modules.officecapacitynative.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.os.bundleOf
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class OfficeCapacityActivity : BaseActivity() {

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            return
        }

        // Without launch extras no fragment is shown
        val extras = intent.extras ?: return
        // getString yields null when the key is absent, and bundleOf keeps that null, so the
        // fragment can receive no title.
        val title = extras.getString(TOOLBAR_TITLE)

        FragmentHelper.replaceFragment(
            this,
            OfficeCapacityFragment().apply {
                arguments = bundleOf(
                    TOOLBAR_TITLE to title
                )
            }
        )
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override val ignoreInstallerVerification = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecure(this)

    companion object {
        private const val TOOLBAR_TITLE = "toolbar_title"

        fun launch(activity: Activity?, title: String?) {
            if (activity == null) return
            val intent = Intent(activity, OfficeCapacityActivity::class.java).apply {
                // If an instance already sits in the task, it is brought forward instead of a new
                // one being created, so onCreate does not run again for that launch.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra(TOOLBAR_TITLE, title)
            }

            activity?.startActivity(intent)
        }
    }
}
