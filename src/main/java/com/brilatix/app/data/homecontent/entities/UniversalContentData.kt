/*
 * Holds an optional UniversalContent read from the JSON key "content"; it is null when the key is
 * missing.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class UniversalContentData(
    @Json(name = "content")
    val content: UniversalContent? = null,
)
