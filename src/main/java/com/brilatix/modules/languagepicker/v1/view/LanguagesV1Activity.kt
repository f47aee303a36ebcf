/*
 * Hosts a LanguagesV1Screen: the base context is wrapped by LocaleContextWrapper on attach,
 * FragmentHelper adds the screen only on a fresh start, and the context of each inflated view is
 * first checked by LocaleHelper.
 */
package com.brilatix.modules.languagepicker.v1.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class LanguagesV1Activity : BaseActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowEnabledForScreenshots(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being rebuilt from saved state, so the screen is
        // added on the first creation only and not again on each recreation.
        if (savedInstanceState == null) {
            FragmentHelper.addFragment(this, LanguagesV1Screen())
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.validateContextLocaleAndReloadIfNeeded(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {}

}
