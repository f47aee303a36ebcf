/*
 * Pairs the forum email screen's view and presenter: the presenter sends a body for an optional
 * post uuid, then tells the view it was sent.
 */
package com.brilatix.modules.communityforumemail.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.communityforum.CommunityForumEmailBodyEntity

interface CommunityForumEmailContract {

    interface View : BaseView {
        fun onEmailHasBeenSent()
    }

    interface Presenter : BasePresenter {
        fun handleSendEmailClick(body: CommunityForumEmailBodyEntity, postUuid: String?)
    }
}
