/*
 * Routes away from the update-blocker screen through the fragment's activity, either to a store
 * page or by closing that activity.
 */
package com.brilatix.modules.updateblocker.router

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.modules.updateblocker.view.UpdateBlockerFragment
import timber.log.Timber
import javax.inject.Inject

class UpdateBlockerRouter @Inject constructor(
    private val fragment: UpdateBlockerFragment
) : BaseRouter {

    /** Opens the app's store page; with no link, the store page of this package. */
    fun goToMarket(url: String?) {
        // A fragment with no activity opens nothing.
        val activity = fragment.activity ?: return
        val link = url ?: "market://details?id=${activity.packageName}"
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (error: ActivityNotFoundException) {
            Timber.e(error)
        }
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
