/*
 * Holds optional tracing and cache-control sections, each null when absent, with a Moshi adapter
 * generated from the annotations.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Extension(
    @Json(name = "tracing")
    val tracing: Tracing? = null,
    @Json(name = "cacheControl")
    val cacheControl: CacheControl? = null,
) : Serializable
