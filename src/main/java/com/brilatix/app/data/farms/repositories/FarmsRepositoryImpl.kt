/*
 * Loads the public farms list and reduces each farm to a FarmEntity holding only its url and
 * description.
 */
package com.brilatix.app.data.farms.repositories

import com.brilatix.app.data.farms.services.FarmsApiService
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.services.FarmsRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FarmsRepositoryImpl @Inject constructor(
    private val service: FarmsApiService
) : FarmsRepository {

    /**
     * The request is subscribed on the io scheduler and the result is delivered on the main
     * thread. List order is kept, an empty response gives an empty list, and any other Farm fields
     * are dropped.
     */
    override fun loadFarms(): Single<List<FarmEntity>> =
        service.getFarms()
            .map { farms -> farms.map { FarmEntity(it.url, it.description) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
