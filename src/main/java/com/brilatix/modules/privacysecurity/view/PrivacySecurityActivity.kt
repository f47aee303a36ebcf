/*
 * Hosts PrivacySecurityFragment with the same locale and secure-window setup as the other module
 * activities. The fragment is added only on first creation, and the companion has no members.
 */
package com.brilatix.modules.privacysecurity.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class PrivacySecurityActivity : BaseActivity() {

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved bundle means the restored PrivacySecurityFragment is already in place.
        if (savedInstanceState != null) {
            return
        }

        FragmentHelper.replaceFragment(this, PrivacySecurityFragment())
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override val ignoreInstallerVerification = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecure(this)

    companion object
}
