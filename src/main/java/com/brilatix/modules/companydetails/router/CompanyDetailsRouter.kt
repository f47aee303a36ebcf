/*
 * Opens action urls in whichever app handles them, and closes the activity on finish.
 */
package com.brilatix.modules.companydetails.router

import android.content.Intent
import android.net.Uri
import com.brilatix.modules.companydetails.contract.CompanyDetailsContract
import com.brilatix.modules.companydetails.view.CompanyDetailsFragment
import javax.inject.Inject

class CompanyDetailsRouter @Inject constructor(
    private val fragment: CompanyDetailsFragment
) : CompanyDetailsContract.Router {

    override fun openAction(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A detached fragment has no activity, so nothing opens. The intent is started only when
        // some app resolves it, so an unhandled url is ignored rather than failing.
        fragment.activity?.let { activity ->
            if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
        }
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
