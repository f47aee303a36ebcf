/*
 * Opens action URLs that the details presenter did not classify by firing a generic view intent
 * from the fragment's host activity.
 */
package com.brilatix.modules.amenitydetails.router

import android.content.Intent
import android.net.Uri
import com.brilatix.modules.amenitydetails.contract.AmenityDetailsContract
import com.brilatix.modules.amenitydetails.view.AmenityDetailsFragment
import javax.inject.Inject

class AmenityDetailsRouter @Inject constructor(
    private val fragment: AmenityDetailsFragment
) : AmenityDetailsContract.Router {

    override fun openAction(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starts the activity only when an installed app resolves the intent. Otherwise, or when
        // the fragment is detached, the tap does nothing.
        fragment.activity?.let { activity ->
            if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
        }
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
