/*
 * Defines how the amenities screen's parts talk: the presenter loads numbered pages and pushes
 * their categories to the view, and it forwards amenity taps to the router.
 */
package com.brilatix.modules.amenities.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.amenities.AmenityCategoryEntity
import com.brilatix.entities.amenities.AmenityEntity

interface AmenitiesContract {

    interface View : BaseView {
        /** One page of categories; null when the page failed to load. */
        fun setCategories(list: List<AmenityCategoryEntity>?)
    }

    interface Presenter : BasePresenter {
        /**
         * Page 0 is the screen's first load, the only one that shows the screen's progress.
         */
        fun loadData(page: Int)
        fun handleAmenityClick(amenity: AmenityEntity)
    }

    interface Router : BaseRouter {
        fun openAmenityDetails(amenity: AmenityEntity)
    }
}
