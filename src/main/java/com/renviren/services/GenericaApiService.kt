/*
 * Retrofit endpoint that GETs one photo, emitted once as a Single.
 */
package com.renviren.services

import com.renviren.entities.Photo
import io.reactivex.Single
import retrofit2.http.GET

interface GenericaApiService {

    @GET("api/generica/photo")
    fun getPhoto(): Single<Photo>
}
