/*
 * Carries out the profile screen's navigation through the injected ProfileFragment. In-app
 * destinations are pushed onto the back stack with navigateToFragment, and the others start
 * activities from the fragment's activity. The phone row opens the dialer rather than placing a
 * call.
 */
package com.brilatix.modules.profile.router

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.brilatix.R
import com.brilatix.modules.buildings.view.BuildingsFragment
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.payment.view.PaymentsActivity
import com.brilatix.modules.preferences.view.PreferencesActivity
import com.brilatix.modules.profile.contract.ProfileContract
import com.brilatix.modules.profile.view.ProfileFragment
import com.brilatix.modules.updatepassword.view.UpdatePasswordFragment
import com.brilatix.utils.AddFilesListener
import javax.inject.Inject

class ProfileRouter @Inject constructor(
    private val fragment: ProfileFragment
) : ProfileContract.Router {

    /** Asks where the new picture comes from: the camera or the gallery. */
    override fun showAddFilesDialog(listener: AddFilesListener) {
        AlertDialog.Builder(fragment.requireContext())
            .setItems(R.array.profile_picture_sources) { dialog, which ->
                dialog.dismiss()
                // Index 0 of profile_picture_sources means the camera and any other index the
                // gallery, so the array's order must match. The dialog is dismissed before the
                // listener runs.
                if (which == 0) listener.onCameraSelected() else listener.onGallerySelected()
            }
            .show()
    }

    override fun openBuildings() {
        fragment.navigateToFragment(BuildingsFragment.getInstance(), addToBackStack = true)
    }

    override fun openPayments() {
        PaymentsActivity.navigate(fragment.activity)
    }

    override fun openPhone(phone: String?) {
        // A null phone gives a bare tel: URI, so the dialer opens without a number.
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.orEmpty())))
    }

    override fun openCommunityForum() {
        PreferencesActivity.launch(fragment.activity)
    }

    override fun openUpdatePassword() {
        fragment.navigateToFragment(UpdatePasswordFragment.newInstance(), addToBackStack = true)
    }

    override fun openAuthorization() {
        MainActivity.startActivity(fragment.activity, goToEmail = true, showTokenExpiredDialog = false)
    }
}
