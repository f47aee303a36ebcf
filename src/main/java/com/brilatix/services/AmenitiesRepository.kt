package com.brilatix.services

import com.brilatix.entities.amenities.AmenityCategoryEntity
import io.reactivex.Single

interface AmenitiesRepository : domain.AmenitiesRepository {

    /** Page [page] of the building's amenity categories; an empty list past the last page. */
    fun loadAmenities(page: Int): Single<List<AmenityCategoryEntity>>
}
