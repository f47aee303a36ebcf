/*
 * Turns the forum list screen's navigation requests into fragment transactions on the injected
 * list fragment. Opening a post's details (with the forum title) and opening the create-post form
 * are both added to the back stack, so Back returns to the list; finish closes the hosting
 * activity.
 */
package com.brilatix.modules.communityforum.router

import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.communityforum.contract.CommunityForumContract
import com.brilatix.modules.communityforum.view.CommunityForumFragment
import com.brilatix.modules.communityforumpost.create.view.CommunityForumCreatePostFragment
import com.brilatix.modules.communityforumpost.details.view.CommunityForumPostFragment
import javax.inject.Inject

class CommunityForumRouter @Inject constructor(
    private val fragment: CommunityForumFragment
) : CommunityForumContract.Router {

    override fun openPost(post: CommunityForumPostEntity, title: String) =
        fragment.navigateToFragment(CommunityForumPostFragment.newInstance(post, title), addToBackStack = true)

    override fun openCreatePost() =
        fragment.navigateToFragment(CommunityForumCreatePostFragment.newInstance(), addToBackStack = true)

    override fun finish() {
        // When the fragment has no activity, nothing happens.
        fragment.activity?.finish()
    }
}
