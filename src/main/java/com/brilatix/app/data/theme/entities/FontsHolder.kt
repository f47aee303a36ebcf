/*
 * Groups the optional fonts for heading, title and body; the JSON key heading maps to the property
 * header, and any absent entry stays null.
 */
package com.brilatix.app.data.theme.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FontsHolder(
    @Json(name = "heading") val header: Font? = null,
    @Json(name = "title") val title: Font? = null,
    @Json(name = "body") val body: Font? = null
) : Serializable
