/*
 * Retrofit POST endpoints for checking a verification code and resending it. Both declare a JSON
 * content type, and resend carries no body.
 */
package com.brilatix.app.data.verify.services

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VerifyApiService {

    @Headers("Content-Type: application/json")
    @POST("api/auth/verify")
    fun verify(@Body body: Map<String, Int>): Completable

    @Headers("Content-Type: application/json")
    @POST("api/auth/verify/resend")
    fun resendCode(): Completable
}
