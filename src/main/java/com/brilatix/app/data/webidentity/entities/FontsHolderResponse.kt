/*
 * Groups three optional FontResponse entries; the JSON key heading maps to the property header,
 * while title and body keep their names.
 */
package com.brilatix.app.data.webidentity.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class FontsHolderResponse(
    @Json(name = "heading") val header: FontResponse? = null,
    @Json(name = "title") val title: FontResponse? = null,
    @Json(name = "body") val body: FontResponse? = null,
)
