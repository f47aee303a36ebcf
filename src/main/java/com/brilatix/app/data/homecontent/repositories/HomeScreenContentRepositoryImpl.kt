package com.brilatix.app.data.homecontent.repositories

import com.brilatix.app.data.homecontent.services.HomeScreenContentApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.services.HomeScreenContentRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The home feed from the backend, page by page; a page past the last one ends in [HomeScreenContentAllEntitiesException]. */
class HomeScreenContentRepositoryImpl @Inject constructor(
    private val service: HomeScreenContentApiService
) : HomeScreenContentRepository {

    /** Every page has been loaded; carries the entities gathered so far. */
    class HomeScreenContentAllEntitiesException(
        val homeScreenEntities: List<CategoryDataEntity> = emptyList()
    ) : RuntimeException()

    override fun loadHomeScreenContent(buildingUuid: String, page: Int): Observable<Resource<List<CategoryDataEntity>>> =
        service.getHomeScreenContent(buildingUuid, page)
            .map { response ->
                val categories = response.data?.categories.orEmpty()
                if (categories.isEmpty()) throw HomeScreenContentAllEntitiesException()
                Resource.success(categories.map { it.toEntity() })
            }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
