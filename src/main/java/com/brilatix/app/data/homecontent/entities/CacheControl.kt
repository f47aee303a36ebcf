/*
 * Holds a cache version number and a list of Hint entries read from JSON. When those keys are
 * absent, the version defaults to 0 and the list to empty.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CacheControl(
    @Json(name = "version") val version: Int? = 0,
    @Json(name = "hints") val hints: List<Hint>? = emptyList()
) : Serializable
