/*
 * Declares the contract for the article screen as three nested interfaces. The presenter loads a
 * post, event or offer by uuid and a type string, then hands the result to the view. It handles
 * call-to-action clicks and builds share deep links. For each action it either asks the view to
 * fire a phone, SMS or email intent or asks the router to navigate.
 */
package com.brilatix.modules.articleview.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.entities.homecontent.EventEntity
import com.brilatix.entities.homecontent.EventPostEntity
import com.brilatix.entities.homecontent.OfferResponseEntity
import com.brilatix.entities.homecontent.PostDataEntity
import com.brilatix.entities.homecontent.PostEntity
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.orderahead.entities.company.CompanyEntity
import io.branch.indexing.BranchUniversalObject

interface ArticleViewContract {

    interface View : BaseView {
        fun setPost(post: PostEntity)
        /**
         * userUuid is nullable, so the view must render an event even when no user uuid is
         * supplied.
         */
        fun setEvent(event: EventEntity, userUuid: String?)
        fun setOffer(offerResponse: OfferResponseEntity)
        fun launchIntentForPhone(number: String)
        fun launchIntentForSms(number: String)
        fun launchIntentForEmail(email: String)
    }

    interface Presenter : BasePresenter {
        /**
         * type is a type-name string, not an enum, so callers pass the matching name as text.
         */
        fun loadArticle(uuid: String, type: String)
        fun openRsvpFragment(eventPost: EventPostEntity, primaryColor: Int)
        fun handleActionClick(postData: PostDataEntity)
        /**
         * The defaults declared here carry over to the override: tracking is off, with no post
         * uuid or label, unless the caller sets them.
         */
        fun handleActionClick(url: String, needTracking: Boolean = false, postUuid: String? = null, label: String? = null)
        fun makeShareDeeplink(
            contentType: String?,
            contentTitle: String?,
            contentDescription: String?,
            contextImageUrl: String?,
            contentUuid: String?,
            shareText: String?)
    }

    interface Router : BaseRouter {
        fun openRsvp(eventPost: EventPostEntity, primaryColor: Int)
        fun openAction(url: String)
        fun openContent(type: String, uuid: String?)
        fun openCompany(entity: CompanyEntity)
        fun openAmenityDetails(entity: AmenityEntity)
        /**
         * deeplink arrives already populated with the content's identifier, title, description and
         * image.
         */
        fun openShare(deeplink: BranchUniversalObject, title: String?, shareText: String?)
        fun openOfficeCapacity(entity: TraitEntity)
        fun openCommunityForum()
        fun openSecondaryContent()
        fun openDeepLink(url: String)
        /**
         * Both arguments may be null; the presenter passes null when the source URL was null.
         */
        fun openMicroFrontendModule(url: String?, title: String?)
    }
}
