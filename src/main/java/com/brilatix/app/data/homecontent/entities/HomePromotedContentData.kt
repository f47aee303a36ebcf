/*
 * Wraps the list of promoted items found under contents, and defaults to an empty list when the
 * key is absent.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomePromotedContentData(
    @Json(name = "contents") val contents: List<HomePromotedContent>? = listOf()
) : Serializable
