/*
 * Retrofit endpoint that returns every text of one language as a flat JSON object of key to text.
 */
package com.brilatix.app.data.localization.services

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LocalizationApiService {

    /** All the texts of [lang]. */
    @GET("api/localization")
    fun getLocalization(@Query("lang") lang: String): Single<Map<String, String>>
}
