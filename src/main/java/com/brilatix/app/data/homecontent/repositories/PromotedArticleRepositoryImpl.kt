/*
 * Fetches a building's promoted content and reduces it to one CategoryInfoEntity wrapped in a
 * Resource.
 */
package com.brilatix.app.data.homecontent.repositories

import com.brilatix.app.data.homecontent.services.HomeScreenContentApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.services.PromotedArticleRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The first active promoted content of a building, as an article. */
class PromotedArticleRepositoryImpl @Inject constructor(
    private val service: HomeScreenContentApiService
) : PromotedArticleRepository {

    /**
     * An item counts as active unless active is explicitly false, so a null flag qualifies.
     * Request errors become Resource.error with null data, so the Observable itself does not
     * error. Work runs on io, and the result is delivered on main.
     */
    override fun loadPromotedArticle(buildingUuid: String): Observable<Resource<CategoryInfoEntity>> =
        service.getPromotedContent(buildingUuid)
            .map { response ->
                val promoted = response.data?.contents.orEmpty().firstOrNull { it.active != false }
                // When no item qualifies, including an empty list, the result is a success holding
                // null.
                Resource.success(promoted?.toCategoryInfoEntity())
            }
            .onErrorReturn { Resource.error(it, null) }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
