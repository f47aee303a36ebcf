/*
 * Holds the routes array from a list reply, which is null when the key is absent from the JSON.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoutesResponseData(
    @Json(name = "routes")
    val routes: List<Route>? = null
) : Serializable
