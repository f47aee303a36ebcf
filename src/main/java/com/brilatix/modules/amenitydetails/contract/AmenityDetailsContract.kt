/*
 * Defines the amenity details screen's parts: the view shows one amenity and launches phone, SMS
 * and email intents, the presenter sorts tapped action URLs, and the router opens the rest.
 */
package com.brilatix.modules.amenitydetails.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.amenities.AmenityEntity

interface AmenityDetailsContract {

    interface View : BaseView {
        fun setAmenity(amenity: AmenityEntity)
        /**
         * The presenter passes the tel URL here unchanged, prefix included.
         */
        fun launchIntentForPhone(number: String)
        fun launchIntentForSms(number: String)
        fun launchIntentForEmail(email: String)
    }

    interface Presenter : BasePresenter {
        fun handleAmenityEntity(amenity: AmenityEntity)
        fun handleActionClick(url: String)
    }

    interface Router : BaseRouter {
        fun openAction(url: String)
    }
}
