package com.brilatix.app.data.whitelabelbaseurl.services

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

interface WhitelabelBaseUrlApiService {

    /** The white-label configs by brand, each a JSON string holding its "apiDomain". */
    @GET("api/public/whitelabel")
    fun getWhitelabelConfig(): Single<ResponseBody>
}
