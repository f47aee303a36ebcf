/*
 * Carries out the reply screen's navigation on its fragment. It opens the terms URL in an external
 * viewer, pushes a sender's profile along with the fragment's post, shows a delete confirmation,
 * and finishes by popping the back stack.
 */
package com.brilatix.modules.communityforumpost.comments.router

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.brilatix.R
import com.brilatix.entities.communityforum.CommunityForumPostSenderInfoEntity
import com.brilatix.modules.communityforumpost.comments.contract.CommunityForumPostCommentsContract
import com.brilatix.modules.communityforumpost.comments.view.CommunityForumPostCommentsFragment
import com.brilatix.modules.communityforumpost.profile.view.CommunityForumPostProfileFragment
import javax.inject.Inject

class CommunityForumPostCommentsRouter @Inject constructor(
    private val fragment: CommunityForumPostCommentsFragment
) : CommunityForumPostCommentsContract.Router {

    override fun openTermsOfUse(url: String?) {
        // A null url does nothing.
        url?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun openProfile(sender: CommunityForumPostSenderInfoEntity?, userUuid: String?) =
        fragment.navigateToFragment(CommunityForumPostProfileFragment.newInstance(sender, userUuid, fragment.postEntity), addToBackStack = true)

    override fun showDeleteConfirmation(texts: Map<String, String>, onConfirm: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(texts[DELETE] ?: fragment.getString(R.string.community_forum_delete))
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(texts[DELETE] ?: fragment.getString(R.string.community_forum_delete)) { dialog, _ ->
                dialog.dismiss()
                // The dialog closes before onConfirm runs, so the delete starts with it already
                // dismissed.
                onConfirm()
            }
            .setNegativeButton(R.string.constants_Go_Back) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun finish() {
        // Pops this screen instead of finishing the activity, unlike the forum list router.
        fragment.parentFragmentManager.popBackStack()
    }

    private companion object {
        const val DELETE = "community_forum_Community_forum_delete"
    }
}
