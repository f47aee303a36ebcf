/*
 * Loads one page of a building's spotlight categories as a Resource list.
 */
package com.brilatix.app.data.homecontent.repositories

import com.brilatix.app.data.homecontent.services.ContentApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.services.SpotlightRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SpotlightRepositoryImpl @Inject constructor(
    private val service: ContentApiService
) : SpotlightRepository {

    /**
     * An empty page is a success with an empty list, whereas HomeScreenContentRepositoryImpl
     * throws on an empty page. Errors are turned into Resource.error with null data. Work runs on
     * io, and the result is delivered on main.
     */
    override fun loadSpotlightContent(buildingUuid: String, page: Int): Observable<Resource<List<CategoryDataEntity>>> =
        service.getSpotlightContent(buildingUuid, page)
            .map { response -> Resource.success(response.data.orEmpty().map { it.toEntity() }) }
            .onErrorReturn { Resource.error(it, null) }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
