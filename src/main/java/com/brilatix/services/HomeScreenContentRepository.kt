package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.homecontent.CategoryDataEntity
import io.reactivex.Observable

interface HomeScreenContentRepository {
    /** One page (from 1) of a building's home feed categories with their contents. */
    fun loadHomeScreenContent(buildingUuid: String, page: Int): Observable<Resource<List<CategoryDataEntity>>>
}
