/*
 * Defines the create-post screen's three roles. The view shows categories, a terms consent dialog
 * and a success dialog; the presenter handles the create click, the consent result and terms
 * links; the router opens the terms URL. updateCommunityForumAcceptances takes the same user uuid
 * and body that showConfirmationDialog receives.
 */
package com.brilatix.modules.communityforumpost.create.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostBodyEntity

interface CommunityForumCreatePostContract {

    interface View : BaseView {
        fun setCategories(categories: List<CommunityForumCategoryEntity>)

        /** Asks the user [userUuid] to accept the forum's terms before [item] is posted. */
        fun showConfirmationDialog(userUuid: String?, item: CommunityForumCreatePostBodyEntity)

        fun showSuccessDialog()
    }

    interface Presenter : BasePresenter {
        fun handleCreatePostClick(body: CommunityForumCreatePostBodyEntity)
        fun updateCommunityForumAcceptances(userUuid: String?, body: CommunityForumCreatePostBodyEntity)
        fun handleTermsOfUseClick(url: String?)
    }

    interface Router : BaseRouter {
        fun openTermsOfUse(url: String?)
    }
}
