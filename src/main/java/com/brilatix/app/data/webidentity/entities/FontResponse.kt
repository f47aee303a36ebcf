/*
 * Holds a font's url and font_family from JSON; both default to null, and Moshi reads it through
 * FontResponseJsonAdapter.
 */
package com.brilatix.app.data.webidentity.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class FontResponse(
    @Json(name = "url") val url: String? = null,
    @Json(name = "font_family") val fontFamily: String? = null,
)
