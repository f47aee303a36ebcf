/*
 * Declares the post details screen's contract: the presenter loads a post by a nullable uuid and
 * handles the email, comments and delete actions, and the router opens the email or comments
 * screens. openComments requires a non-null user uuid, while handleCommentsClick receives only an
 * isUser flag, so the presenter has to supply the uuid itself.
 */
package com.brilatix.modules.communityforumpost.details.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.userinfo.UserInfoEntity

interface CommunityForumPostContract {

    interface View : BaseView {
        /** Shows the post as seen by the signed-in user [userInfoEntity]. */
        fun setPost(userInfoEntity: UserInfoEntity?)

        fun showSuccessfulDeleteDialog()
    }

    interface Presenter : BasePresenter {
        fun loadData(postUuid: String?)
        fun handleEmailClick(post: CommunityForumPostEntity?)
        fun handleCommentsClick(post: CommunityForumPostEntity, isUser: Boolean)
        fun deletePost(postUuid: String)
    }

    interface Router : BaseRouter {
        fun openEmail(post: CommunityForumPostEntity)
        fun openComments(post: CommunityForumPostEntity, userUuid: String)
    }
}
