package com.brilatix.app.data.farms.services

import com.brilatix.app.data.farms.entities.Farm
import io.reactivex.Single
import retrofit2.http.GET

interface FarmsApiService {

    /** The backend environments a developer may switch to. */
    @GET("api/public/farms")
    fun getFarms(): Single<List<Farm>>
}
