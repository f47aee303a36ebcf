/*
 * Describes the home screen setup: a header, an untyped utility-buttons list and a list of
 * ConfigContent entries, each empty by default.
 */
package com.brilatix.app.data.homecontent.entities.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeContentConfig(
    @Json(name = "header")
    val header: String? = "",

    @Json(name = "utility-buttons")
    val utilityButtons: List<Any>? = emptyList(),

    @Json(name = "content")
    val content: List<ConfigContent>? = emptyList(),
): Serializable
