/*
 * Fetches the card UUID through the Retrofit service. The request runs on the io scheduler, and
 * its result or error is delivered on the Android main thread.
 */
package com.ixtarex.stidcontroller.repositories

import com.ixtarex.stidcontroller.entities.UUIDResponse
import com.ixtarex.stidcontroller.services.StidApiService
import com.ixtarex.stidcontroller.services.StidRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StidRepositoryImpl @Inject constructor(
    private val apiService: StidApiService
) : StidRepository {

    /**
     * The arguments pass to the service unchanged.
     */
    override fun getUUID(configName: String, siteName: String, accessToken: String, email: String): Single<UUIDResponse> =
        apiService.getUUID(configName, siteName, accessToken, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
