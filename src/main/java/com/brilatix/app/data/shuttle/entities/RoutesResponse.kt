/*
 * Outer JSON envelope for a route-list reply, with data mapped to the nullable responseData.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoutesResponse(
    @Json(name = "data")
    val responseData: RoutesResponseData? = null
) : Serializable
