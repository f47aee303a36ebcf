/*
 * Navigates from the office capacity screen. Creating a request opens the create screen with the
 * title and the selected day as arguments, added to the back stack so back returns here. A link
 * goes to the system as an ACTION_VIEW intent, and finishing closes the whole activity.
 */
package com.brilatix.modules.officecapacitynative.router

import android.content.Intent
import android.net.Uri
import com.brilatix.modules.officecapacitynative.contract.OfficeCapacityContract
import com.brilatix.modules.officecapacitynative.create.view.OfficeCapacityCreateFragment
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityFragment
import java.util.Date
import javax.inject.Inject

class OfficeCapacityRouter @Inject constructor(
    private val fragment: OfficeCapacityFragment
) : OfficeCapacityContract.Router {

    override fun openCreateRequest(title: String?, date: Date) =
        fragment.navigateToFragment(OfficeCapacityCreateFragment.newInstance(title, date), addToBackStack = true)

    override fun openUrl(url: String, title: String?) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
