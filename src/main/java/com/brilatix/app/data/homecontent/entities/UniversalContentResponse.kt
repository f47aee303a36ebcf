/*
 * Holds the top-level response, whose "data" object defaults to null when the key is missing.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UniversalContentResponse(
    @Json(name = "data")
    val data: UniversalContentData? = null
)
