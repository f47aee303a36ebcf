/*
 * Navigates from the create-request screen's fragment. A link goes to the system as an ACTION_VIEW
 * intent for the parsed uri, and finishing pops the parent fragment manager's back stack rather
 * than closing the activity.
 */
package com.brilatix.modules.officecapacitynative.create.router

import android.content.Intent
import android.net.Uri
import com.brilatix.modules.officecapacitynative.create.contract.OfficeCapacityCreateContract
import com.brilatix.modules.officecapacitynative.create.view.OfficeCapacityCreateFragment
import javax.inject.Inject

class OfficeCapacityCreateRouter @Inject constructor(
    private val fragment: OfficeCapacityCreateFragment
) : OfficeCapacityCreateContract.Router {

    override fun openUrl(url: String, title: String?) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun finish() {
        fragment.parentFragmentManager.popBackStack()
    }
}
