/*
 * Wraps the optional "data" object of a response, exposed in Kotlin as responseData and defaulting
 * to null.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InboundOutboundRoutesResponse(
    @Json(name = "data")
    val responseData: InboundOutboundRoutesResponseData? = null
) : Serializable
