package com.brilatix.app.data.localization.services

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LocalizationApiService {

    /** The texts of [lang]; only those of [keys] (comma-separated) when given. */
    @GET("api/localization")
    fun getLocalization(@Query("lang") lang: String, @Query("keys") keys: String? = null): Single<Map<String, String>>
}
