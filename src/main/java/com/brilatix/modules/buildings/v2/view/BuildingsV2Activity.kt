/*
 * Hosts BuildingsV2Fragment with no arguments. The base context is wrapped for locale before
 * creation, and LocaleHelper is applied again on each inflating context. Whether the window is
 * secured is left to SecureWindowUtil.
 */
package com.brilatix.modules.buildings.v2.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class BuildingsV2Activity : BaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start, because after recreation the fragment manager has
        // already restored the fragment and adding it would duplicate it.
        if (savedInstanceState == null) {
            addFragment(
                BuildingsV2Fragment()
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
}
