/*
 * Declares the Retrofit endpoints for login, logout, email validation, password update,
 * registration, public building lookup and token refresh. Most calls return an RxJava Single or
 * Completable. refreshToken is a suspend function that returns the token directly, so callers use
 * both Rx subscriptions and coroutines. Calls that act on a session receive it either as a header
 * map or as an explicit Authorization header.
 */
package com.brilatix.app.data.auth.services

import com.brilatix.app.data.auth.entities.Auth
import com.brilatix.app.data.auth.entities.AuthRequest
import com.brilatix.app.data.auth.entities.SignupBuilding
import com.brilatix.app.data.auth.entities.UpdatePassword
import com.brilatix.app.data.auth.entities.ValidateEmail
import com.brilatix.app.data.jwt.entities.JwtV3Token
import com.brilatix.app.data.jwt.entities.RefreshTokenRequest
import com.brilatix.app.data.signup.entities.SignUpAuth
import com.brilatix.app.data.signup.entities.SignUpRequest
import com.brilatix.app.data.signup.entities.SignUpResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApiService {

    @Headers("Content-Type: application/json")
    @POST("api/auth/login")
    fun auth(@Body authRequest: AuthRequest): Single<Auth>

    /**
     * Completable carries no body: the call completes on a 2xx status and signals an error
     * otherwise.
     */
    @Headers("Content-Type: application/json")
    @POST("api/auth/logout")
    fun logout(@HeaderMap headers: Map<String, String>): Completable

    /**
     * Wrapping the result in Response lets a non-2xx status reach the caller with its code and
     * error body, instead of failing the Single.
     */
    @Headers("Content-Type: application/json")
    @POST("api/auth/validate-email")
    fun validateEmail(@Body validateEmail: ValidateEmail): Single<Response<SignUpResponse>>

    @Headers("Content-Type: application/json")
    @POST("api/auth/update-password")
    fun updatePassword(@HeaderMap headers: Map<String, String>, @Body updatePassword: UpdatePassword): Completable

    @Headers("Content-Type: application/json")
    @POST("api/auth/register")
    fun register(@Body signUpRequest: SignUpRequest): Single<SignUpAuth>

    @GET("api/public/buildings")
    fun getGuestBuildings(@Query("domain") appBrand: String): Single<List<SignupBuilding>>

    /**
     * Sends the same request as getGuestBuildings. The given string goes into the domain query
     * parameter unchanged.
     */
    @GET("api/public/buildings")
    fun getBuildingsByEmail(@Query("domain") email: String): Single<List<SignupBuilding>>

    /**
     * Because this is a suspend call with a plain return type, a non-2xx status or a network
     * failure is thrown as an exception to the calling coroutine.
     */
    @POST("api/auth/refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String,
        @Body refreshTokenRequest: RefreshTokenRequest
    ): JwtV3Token
}
