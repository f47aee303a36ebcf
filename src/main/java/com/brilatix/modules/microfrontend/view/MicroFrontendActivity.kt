/*
 * Opens the micro-frontend screen: navigate packs the URL and toolbar title into the intent's
 * extras, and onCreate passes those extras on as the fragment's arguments.
 */
package com.brilatix.modules.microfrontend.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brilatix.core.modules.view.BaseSimpleActivity
import security.SecureWindowUtil

/** Hosts [MicroFrontendFragment]; the intent's extras are its arguments. */
class MicroFrontendActivity : BaseSimpleActivity() {

    override val ignoreInstallerVerification: Boolean
        get() = false

    /**
     * Asks SecureWindowUtil on each read whether this window needs the secure flag.
     */
    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(MicroFrontendFragment.newInstance(intent.extras))
    }

    companion object {
        /**
         * url and title may be null and are stored as they are under these two keys.
         */
        fun navigate(context: Context, url: String?, title: String?) {
            context.startActivity(
                Intent(context, MicroFrontendActivity::class.java)
                    .putExtras(bundleOf("url_to_load" to url, "toolbar_title" to title))
            )
        }
    }
}
