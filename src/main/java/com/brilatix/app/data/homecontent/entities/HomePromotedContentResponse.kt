/*
 * Top-level promoted-content response holding the JSON "data" object, or null when that key is
 * absent.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomePromotedContentResponse(
    @Json(name = "data")
    val data: HomePromotedContentData? = null
): Serializable
