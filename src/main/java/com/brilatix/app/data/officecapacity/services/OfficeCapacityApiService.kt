/*
 * Retrofit contract for office-capacity booking. It covers per-building reads of the caller's
 * requests, one day's capacity figures and the agreements to accept, plus global lists of
 * priorities and approval statuses and a POST that creates a request.
 */
package com.brilatix.app.data.officecapacity.services

import com.brilatix.app.data.officecapacity.entities.AddOfficeRequestBody
import com.brilatix.app.data.officecapacity.entities.OfficeAgreement
import com.brilatix.app.data.officecapacity.entities.OfficeApprovalStatus
import com.brilatix.app.data.officecapacity.entities.OfficeMetadata
import com.brilatix.app.data.officecapacity.entities.OfficePriority
import com.brilatix.app.data.officecapacity.entities.OfficeRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OfficeCapacityApiService {

    /** The caller's requests in the building for [date] ("yyyy-MM-dd"). */
    @GET("api/office-capacity/buildings/{buildingUuid}/requests")
    fun getRequests(@Path("buildingUuid") buildingUuid: String, @Query("date") date: String): Single<List<OfficeRequest>>

    /**
     * Takes the same date query as getRequests, so the figures cover a single day.
     */
    @GET("api/office-capacity/buildings/{buildingUuid}/metadata")
    fun getMetadata(@Path("buildingUuid") buildingUuid: String, @Query("date") date: String): Single<OfficeMetadata>

    @GET("api/office-capacity/buildings/{buildingUuid}/agreements")
    fun getAgreements(@Path("buildingUuid") buildingUuid: String): Single<List<OfficeAgreement>>

    /**
     * Priorities and approval statuses are not scoped to a building.
     */
    @GET("api/office-capacity/priorities")
    fun getPriorities(): Single<List<OfficePriority>>

    @GET("api/office-capacity/approval-statuses")
    fun getApprovalStatuses(): Single<List<OfficeApprovalStatus>>

    /**
     * The building travels in the body rather than the path, and the created request comes back.
     */
    @POST("api/office-capacity/requests")
    fun addRequest(@Body body: AddOfficeRequestBody): Single<OfficeRequest>
}
