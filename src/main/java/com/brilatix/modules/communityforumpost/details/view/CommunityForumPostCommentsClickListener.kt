package com.brilatix.modules.communityforumpost.details.view

import android.view.View
import com.brilatix.entities.communityforum.CommunityForumPostEntity

/** Opens the comments of [post]; [isUser] tells whether the signed-in user wrote it. */
class CommunityForumPostCommentsClickListener(
    private val post: CommunityForumPostEntity,
    private val fragment: CommunityForumPostFragment,
    private val isUser: Boolean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.presenter.handleCommentsClick(post, isUser)
    }
}
