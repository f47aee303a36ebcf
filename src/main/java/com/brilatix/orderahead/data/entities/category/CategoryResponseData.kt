/*
 * Carries the list of categories plus a checksum string, both optional and null when their key is
 * missing.
 */
package com.brilatix.orderahead.data.entities.category

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponseData(
        @Json(name = "categories") val categories: List<Category>? = null,
        @Json(name = "checksum") val checksum: String? = null
) : Serializable
