/*
 * Retrofit declarations for fetching single posts, events and offers, for changing event RSVPs,
 * and for paging the spotlight feed.
 */
package com.brilatix.app.data.homecontent.services

import com.brilatix.app.data.homecontent.entities.Event
import com.brilatix.app.data.homecontent.entities.OfferResponse
import com.brilatix.app.data.homecontent.entities.Post
import com.brilatix.app.data.homecontent.entities.SpotlightContentResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Single articles (posts, events, offers), event attendance and the spotlight feed. */
interface ContentApiService {

    /**
     * Fetches one post by uuid.
     */
    @GET("api/posts/{uuid}")
    fun getPost(@Path("uuid") uuid: String): Single<Post>

    /**
     * Fetches one event by uuid.
     */
    @GET("api/events/{uuid}")
    fun getEvent(@Path("uuid") uuid: String): Single<Event>

    /**
     * Creates the RSVP. The Completable return means the response body is discarded.
     */
    @POST("api/events/{uuid}/rsvp")
    fun confirmRsvp(@Path("uuid") uuid: String): Completable

    /**
     * Uses the same path as confirmRsvp, but DELETE removes the RSVP instead.
     */
    @DELETE("api/events/{uuid}/rsvp")
    fun cancelRsvp(@Path("uuid") uuid: String): Completable

    /**
     * Fetches one offer by uuid.
     */
    @GET("api/offers/{uuid}")
    fun getOffer(@Path("uuid") uuid: String): Single<OfferResponse>

    /**
     * page is a required, non-null query parameter, so it is always sent.
     */
    @GET("api/buildings/{buildingUuid}/spotlight")
    fun getSpotlightContent(
        @Path("buildingUuid") buildingUuid: String,
        @Query("page") page: Int
    ): Single<SpotlightContentResponse>
}
