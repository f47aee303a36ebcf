/*
 * Retrofit endpoint for public whitelabels that sends the brand identifier as the brand_identifier
 * query parameter.
 */
package com.brilatix.app.data.updateblocker.services

import com.brilatix.app.data.updateblocker.entities.UpdateBlockerData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface UpdateBlockerApiService {

    @GET("api/public/whitelabels")
    fun getWhitelabels(@Query("brand_identifier") brandIdentifier: String): Single<UpdateBlockerData>
}
