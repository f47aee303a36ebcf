/*
 * Declares the Retrofit call that posts a SessionRequest to one app's web-identity sessions
 * endpoint and emits the single parsed SessionResponse.
 */
package com.brilatix.app.data.webidentity.services

import com.brilatix.app.data.webidentity.entities.SessionRequest
import com.brilatix.app.data.webidentity.entities.SessionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface WebIdentityApiService {

    @POST("api/web-identity/apps/{appUuid}/sessions")
    fun createSession(@Path("appUuid") appUuid: String, @Body body: SessionRequest): Single<SessionResponse>
}
