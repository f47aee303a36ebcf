/*
 * Retrofit API for the STid UUID: a single GET whose four arguments all travel as URL-encoded
 * query parameters. The path resolves against the base URL the service is built with.
 */
package com.ixtarex.stidcontroller.services

import com.ixtarex.stidcontroller.entities.UUIDResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface StidApiService {

    @GET("api/mobile-access/stid/uuid")
    fun getUUID(
        @Query("config_name") configName: String,
        @Query("site_name") siteName: String,
        @Query("access_token") accessToken: String,
        @Query("email") email: String
    ): Single<UUIDResponse>
}
