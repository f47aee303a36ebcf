/*
 * Middle envelope layer: the route key inside data, holding one Route or null.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RouteResponseData(
    @Json(name = "route")
    val route: Route? = null
) : Serializable
