/*
 * Holds a farm's url and description, both nullable with empty-string defaults, and can travel
 * through Java serialization.
 */
package com.brilatix.app.data.farms.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Farm(
    @Json(name = "url") val url: String? = "",
    @Json(name = "description") val description: String? = ""
) : Serializable
