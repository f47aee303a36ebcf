/*
 * Retrofit endpoint that returns a building's traits as one parsed response or an error.
 */
package com.brilatix.app.data.traits.services

import com.brilatix.app.data.traits.entities.TraitData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface TraitsApiService {

    @GET("api/buildings/{buildingUuid}/traits")
    fun getTraits(@Path("buildingUuid") buildingUuid: String): Single<TraitData>
}
