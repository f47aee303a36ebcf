/*
 * Maps a JSON object with session_token, jwt_token, brand, initial_route, theme, user and building
 * keys onto camelCase properties. Every property is nullable and defaults to null when its key is
 * absent.
 */
package com.brilatix.app.data.webidentity.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class InitDataResponse(
    @Json(name = "session_token") val sessionToken: String? = null,
    @Json(name = "jwt_token") val jwtToken: String? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "initial_route") val initialRoute: String? = null,
    @Json(name = "theme") val theme: InitDataResponseTheme? = null,
    @Json(name = "user") val user: InitDataResponseUser? = null,
    @Json(name = "building") val building: InitDataResponseBuilding? = null,
)
