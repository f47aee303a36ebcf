/*
 * Retrofit declarations of the three JSON POST endpoints behind password reset.
 */
package com.brilatix.app.data.forgotpassword.services

import com.brilatix.app.data.forgotpassword.entities.EmailRequest
import com.brilatix.app.data.forgotpassword.entities.ForgotPasswordRequest
import com.brilatix.app.data.forgotpassword.entities.ValidateCodeRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ForgotPasswordApiService {

    /**
     * With a Completable return, Retrofit discards the response body. A non-2xx status surfaces as
     * an HttpException error on the Completable.
     */
    @Headers("Content-Type: application/json")
    @POST("api/auth/forgot-password")
    fun sendCode(@Body emailRequest: EmailRequest): Completable

    @Headers("Content-Type: application/json")
    @POST("api/auth/forgot-password/validate-code")
    fun validateCode(@Body validateCodeRequest: ValidateCodeRequest): Completable

    /**
     * Same pattern as the two calls above. The body carries the code, the email and the new
     * password.
     */
    @Headers("Content-Type: application/json")
    @POST("api/auth/reset-password")
    fun resetPassword(@Body forgotPasswordRequest: ForgotPasswordRequest): Completable
}
