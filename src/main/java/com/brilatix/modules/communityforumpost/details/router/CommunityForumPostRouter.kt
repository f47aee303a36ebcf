/*
 * Navigation from the post details fragment. The email and comments screens are pushed onto the
 * back stack, so back returns here. finish pops the top entry of the parent fragment manager
 * instead of closing the activity.
 */
package com.brilatix.modules.communityforumpost.details.router

import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.communityforumemail.view.CommunityForumEmailFragment
import com.brilatix.modules.communityforumpost.comments.view.CommunityForumPostCommentsFragment
import com.brilatix.modules.communityforumpost.details.contract.CommunityForumPostContract
import com.brilatix.modules.communityforumpost.details.view.CommunityForumPostFragment
import javax.inject.Inject

class CommunityForumPostRouter @Inject constructor(
    private val fragment: CommunityForumPostFragment
) : CommunityForumPostContract.Router {

    override fun openEmail(post: CommunityForumPostEntity) =
        fragment.navigateToFragment(CommunityForumEmailFragment.newInstance(post), addToBackStack = true)

    /**
     * userUuid arrives non-null because the presenter turns a missing uuid into an empty string.
     */
    override fun openComments(post: CommunityForumPostEntity, userUuid: String) =
        fragment.navigateToFragment(CommunityForumPostCommentsFragment.newInstance(post, userUuid), addToBackStack = true)

    override fun finish() {
        fragment.parentFragmentManager.popBackStack()
    }
}
