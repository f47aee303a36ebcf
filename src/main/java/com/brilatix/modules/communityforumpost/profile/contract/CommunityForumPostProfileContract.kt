/*
 * Contract for the post profile screen; it adds nothing to the base view and presenter interfaces.
 */
package com.brilatix.modules.communityforumpost.profile.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView

interface CommunityForumPostProfileContract {

    interface View : BaseView

    interface Presenter : BasePresenter
}
