/*
 * Follows the same flow as the v1 settings screen but hosts NotificationsSettingsV2Fragment, and
 * its companion navigate helper opens it from another activity. Locale is applied when the context
 * is attached and again before every inflated view, and the fragment is added only when there is
 * no saved state.
 */
package com.brilatix.modules.notificationssettings.v2.view

import android.app.Activity
import android.content.Intent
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

class NotificationsSettingsV2Activity : BaseActivity() {

    @Inject lateinit var sharedPreferences: SharedPreferences

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation, so the restored fragment is not replaced by a fresh one without
        // its state.
        if (savedInstanceState != null) {
            return
        }

        FragmentHelper.replaceFragment(this, NotificationsSettingsV2Fragment())
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    override fun showActivityProgress(show: Boolean, data: Any?) {}

    override val ignoreInstallerVerification = false

    /**
     * As a getter, SecureWindowUtil is asked again on every read rather than once.
     */
    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecure(this)

    companion object {
        // A null activity makes this a no-op, and the intent carries no extras or flags.
        fun navigate(activity: Activity?) {
            activity?.startActivity(Intent(activity, NotificationsSettingsV2Activity::class.java))
        }
    }
}
