/*
 * Maps a building JSON object with name, uuid, currency_type and timezone strings, plus its own
 * theme of the same InitDataResponseTheme type as the top-level theme; all properties default to
 * null.
 */
package com.brilatix.app.data.webidentity.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class InitDataResponseBuilding(
    @Json(name = "name") val name: String? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "currency_type") val currencyType: String? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "theme") val theme: InitDataResponseTheme? = null,
)
