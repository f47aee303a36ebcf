/*
 * Declares the organization endpoint; Retrofit puts buildingUuid into the path and the call emits
 * a single parsed response.
 */
package com.brilatix.livesafe.services

import com.brilatix.livesafe.data.organizations.entities.OrganizationResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationApiService {
    @GET("api/livesafe/buildings/{buildingUuid}/organization")
    fun getOrganization(@Path("buildingUuid") buildingUuid: String?): Single<OrganizationResponse>
}
