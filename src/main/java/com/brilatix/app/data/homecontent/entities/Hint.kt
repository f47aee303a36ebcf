/*
 * Holds cache hint values; a missing maxAge becomes 0 and a missing path becomes an empty list.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Hint(
    @Json(name = "maxAge")
    val maxAge: Int? = 0,
    @Json(name = "path")
    val path: List<String>? = listOf(),
) : Serializable
