package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.homecontent.CategoryDataEntity
import io.reactivex.Observable

interface SpotlightRepository {

    /** One page (from 1) of the building's spotlight categories with their contents; an empty list past the last page. */
    fun loadSpotlightContent(buildingUuid: String, page: Int): Observable<Resource<List<CategoryDataEntity>>>
}
