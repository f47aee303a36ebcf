package com.brilatix.modules.communityforumpost.comments.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.communityforum.CommunityForumCreatePostReplyBodyEntity
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import com.brilatix.entities.communityforum.CommunityForumPostSenderInfoEntity

interface CommunityForumPostCommentsContract {

    interface View : BaseView {
        /** Replies to add to those shown; null when a page failed to load. */
        fun setReplies(list: List<CommunityForumPostReplyEntity>?)

        fun deleteReply(replyUuid: String?)

        /** Asks the user [userUuid] to accept the forum's terms before [item] is posted to [postUuid]. */
        fun showConfirmationDialog(userUuid: String?, item: CommunityForumCreatePostReplyBodyEntity, postUuid: String)
    }

    interface Presenter : BasePresenter {
        fun loadData(postUuid: String, page: Int = 0)
        fun handleCreateReplyClick(body: CommunityForumCreatePostReplyBodyEntity, postUuid: String)
        fun updateCommunityForumAcceptances(userUuid: String?, item: CommunityForumCreatePostReplyBodyEntity, postUuid: String)
        fun handleTermsOfUseClick(url: String?)
        fun handleOpenUserProfile(reply: CommunityForumPostReplyEntity)
        fun handleDeleteClick(texts: Map<String, String>, userUuid: String, reply: CommunityForumPostReplyEntity)

        /** The signed-in user's uuid, handed straight to each reply row. */
        fun straightToView(): String?

        fun isReplyVisible(reply: CommunityForumPostReplyEntity): Boolean
    }

    interface Router : BaseRouter {
        fun openTermsOfUse(url: String?)
        fun openProfile(sender: CommunityForumPostSenderInfoEntity?, userUuid: String?)
        fun showDeleteConfirmation(texts: Map<String, String>, onConfirm: () -> Unit)
    }
}
