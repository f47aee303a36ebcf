/*
 * Describes one configured content entry made of a ContentName and endpoint, categories and
 * content strings, each nullable and defaulting to NONE or "" when its key is missing.
 */
package com.brilatix.app.data.homecontent.entities.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import contentname.ContentName
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConfigContent(
    @Json(name = "name")
    val name: ContentName? = ContentName.NONE,
    @Json(name = "endpoint")
    val endpoint: String? = "",
    @Json(name = "categories")
    val categories: String? = "",

    @Json(name = "content")
    val content: String? = "",
) : Serializable
