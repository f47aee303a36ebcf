/*
 * Retrofit endpoint that posts one analytics event as the request body. The Completable reports
 * only success or failure.
 */
package com.brilatix.app.data.track.services

import com.brilatix.app.data.track.entities.v1.TrackEventV1
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackApiService {

    @POST("api/track")
    fun sendEvent(@Body event: TrackEventV1): Completable
}
