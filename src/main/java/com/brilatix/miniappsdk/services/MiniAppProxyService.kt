package com.brilatix.miniappsdk.services

import com.brilatix.miniappsdk.data.api.entities.MiniAppRequestBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface MiniAppProxyService {

    /** Runs a mini app's command through the proxy; the answer is the target's JSON as it is. */
    @POST("api/proxy")
    fun performRequest(@Body body: MiniAppRequestBody): Single<Any>
}
