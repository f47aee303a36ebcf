/*
 * Fetches the whitelabel entries for a brand identifier and reports progress as Resource items. A
 * loading item with null data comes first. It is followed by success with the mapped list, or by
 * an error with null data.
 */
package com.brilatix.app.data.updateblocker.repositories

import com.brilatix.app.data.updateblocker.services.UpdateBlockerApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.updateblocker.UpdateBlockerWhitelabelEntity
import com.brilatix.services.UpdateBlockerRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UpdateBlockerRepositoryImpl @Inject constructor(
    private val service: UpdateBlockerApiService
) : UpdateBlockerRepository {

    /**
     * onErrorReturn ends the stream with an error item instead of onError. Missing data or
     * whitelabels produce an empty success list.
     */
    override fun getUpdateBlockerWhitelabel(brandIdentifier: String): Observable<Resource<List<UpdateBlockerWhitelabelEntity>>> =
        service.getWhitelabels(brandIdentifier)
            .map { response -> Resource.success(response.data?.whitelabels.orEmpty().map { it.toDomain() }) }
            .onErrorReturn { error -> Resource.error(error, null) }
            .toObservable()
            .startWith(Resource.loading(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
