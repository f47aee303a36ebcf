/*
 * Wraps a single nullable url string read from the JSON key url, which is null when absent.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProviderAuthUrl(
    @Json(name = "url")
    val url: String? = null
) : Serializable
