/*
 * Carries two optional strings read from the JSON keys "previous" and "next" by a Moshi-generated
 * adapter.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both values default to null, so a JSON object lacking either key still parses.
 */
@JsonClass(generateAdapter = true)
data class HomeScreenContentPaging(
    @Json(name = "previous") val previous: String? = null,
    @Json(name = "next") val next: String? = null
) : Serializable
