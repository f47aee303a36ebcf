package com.brilatix.app.data.buildings.services

import com.brilatix.app.data.buildings.entities.BuildingData
import io.reactivex.Single
import retrofit2.http.GET

interface BuildingsPublicApiService {

    /** The buildings the signed-in user belongs to. */
    @GET("api/buildings")
    fun getBuildings(): Single<BuildingData>
}
