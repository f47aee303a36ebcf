/*
 * Hosts RouteInfoFragment and hands it the launching intent's extras as its arguments. It has no
 * launcher of its own, so whoever starts it must build the intent and its extras. The locale and
 * window handling are the same as in the sibling activities.
 */
package com.brilatix.modules.shuttle.routeinfo.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class RouteInfoActivity : BaseActivity() {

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
            // The whole extras bundle becomes the fragment's arguments, so keys arrive unchanged.
            // If the intent has no extras, the arguments are null.
            addFragment(RouteInfoFragment().apply { arguments = intent.extras })
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {}

}
