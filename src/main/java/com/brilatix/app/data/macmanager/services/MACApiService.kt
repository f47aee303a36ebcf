/*
 * Retrofit contract that puts a building UUID into the URL path and returns that building's
 * mobile-access implementation as one Single.
 */
package com.brilatix.app.data.macmanager.services

import com.brilatix.app.data.macmanager.entities.MACImplementationResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface MACApiService {

    @GET("api/buildings/{buildingUuid}/mobile-access/implementation")
    fun getMACImplementation(@Path("buildingUuid") buildingUuid: String): Single<MACImplementationResponse>
}
