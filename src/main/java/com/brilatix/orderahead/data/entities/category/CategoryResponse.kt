/*
 * Wraps the category payload found under the top-level JSON key data; a missing data key leaves it
 * null.
 */
package com.brilatix.orderahead.data.entities.category

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponse(@Json(name = "data") val categoryResponseData: CategoryResponseData? = null) :
        Serializable
