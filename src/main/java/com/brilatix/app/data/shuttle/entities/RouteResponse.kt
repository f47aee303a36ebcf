/*
 * Outer JSON envelope for a single-route reply, with its data key mapped to responseData.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RouteResponse(
    @Json(name = "data")
    val responseData: RouteResponseData? = null
) : Serializable
