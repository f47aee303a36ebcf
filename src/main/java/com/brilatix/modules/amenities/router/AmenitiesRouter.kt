/*
 * Turns the amenities presenter's navigation requests into calls on the fragment's host activity,
 * which is read at the moment of each call.
 */
package com.brilatix.modules.amenities.router

import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.modules.amenities.contract.AmenitiesContract
import com.brilatix.modules.amenities.view.AmenitiesFragment
import com.brilatix.modules.amenitydetails.view.AmenityDetailsActivity
import javax.inject.Inject

class AmenitiesRouter @Inject constructor(
    private val fragment: AmenitiesFragment
) : AmenitiesContract.Router {

    /**
     * The activity is handed to navigate even when it is null.
     */
    override fun openAmenityDetails(amenity: AmenityEntity) =
        AmenityDetailsActivity.navigate(fragment.activity, amenity)

    override fun finish() {
        // Does nothing when the fragment has no activity.
        fragment.activity?.finish()
    }
}
