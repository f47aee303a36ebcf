/*
 * Performs the screen's navigation through its fragment: opening the dialer and closing the
 * activity.
 */
package com.brilatix.livesafe.modules.parent.router

import android.content.Intent
import android.net.Uri
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.livesafe.modules.parent.view.LivesafeParentFragment
import javax.inject.Inject

class LivesafeParentRouter @Inject constructor(private val fragment: LivesafeParentFragment) : BaseRouter {

    /** Opens the dialer with [phone] filled in. */
    fun openDialer(phone: String) {
        // A detached fragment has no context, so the call is dropped.
        val context = fragment.context ?: return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // Starts nothing when no app can handle the dial intent.
        if (intent.resolveActivity(context.packageManager) != null) fragment.startActivity(intent)
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
