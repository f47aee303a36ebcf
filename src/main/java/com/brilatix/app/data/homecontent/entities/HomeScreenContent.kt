/*
 * Holds the home screen's category list read from "categories", or null when the key is missing.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeScreenContent(
    @Json(name = "categories")
    val categories: List<CategoryData>? = null
): Serializable
