/*
 * Serializable font descriptor read from JSON: a URL and a family name, both defaulting to empty
 * strings.
 */
package com.brilatix.app.data.theme.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Font(
    @Json(name = "url") val url: String? = "",
    @Json(name = "font_family") val fontFamily: String? = ""
) : Serializable
