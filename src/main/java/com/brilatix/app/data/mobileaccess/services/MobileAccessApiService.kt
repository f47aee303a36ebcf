/*
 * Retrofit contract for per-building mobile-access calls, each keyed by the building UUID in the
 * path: the user's card status, an access request, and the invitation list.
 */
package com.brilatix.app.data.mobileaccess.services

import com.brilatix.mobileaccess.data.mobileaccess.entities.CardStatusResponse
import com.brilatix.mobileaccess.data.mobileaccess.entities.MACInvitationResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MobileAccessApiService {

    @GET("api/mobile-access/buildings/{buildingUuid}/card-status")
    fun getCardStatus(@Path("buildingUuid") buildingUuid: String): Single<CardStatusResponse>

    /**
     * The POST sends no body and answers with a card status, so the caller gets the new state
     * without a second read.
     */
    @POST("api/mobile-access/buildings/{buildingUuid}/access-requests")
    fun requestAccess(@Path("buildingUuid") buildingUuid: String): Single<CardStatusResponse>

    @GET("api/mobile-access/buildings/{buildingUuid}/invitations")
    fun getInvitations(@Path("buildingUuid") buildingUuid: String): Single<MACInvitationResponse>
}
