/*
 * Hosts NotificationsSettingsV1Fragment in a BaseActivity, wrapping the context for locale when it
 * is attached and applying the locale helper before each inflated view. The fragment is added only
 * on a fresh start, and a recreated activity keeps the fragment the system restores.
 */
package com.brilatix.modules.notificationssettings.v1.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import javax.inject.Inject
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class NotificationsSettingsV1Activity : BaseActivity() {

    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * Wrapping before super means resources resolved through this activity come from the wrapped
     * context.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means recreation, where the fragment manager brings back the existing
        // fragment.
        if (savedInstanceState != null) {
            return
        }

        FragmentHelper.replaceFragment(this, NotificationsSettingsV1Fragment())
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override val ignoreInstallerVerification = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecure(this)

    override fun showActivityProgress(show: Boolean, data: Any?) {}

    companion object
}
