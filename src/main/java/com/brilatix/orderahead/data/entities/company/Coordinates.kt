/*
 * Holds an optional type string and an optional list of doubles, both defaulting to null, mapped
 * by Moshi and Java-serializable.
 */
package com.brilatix.orderahead.data.entities.company

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "type")
    val type: String? = null,

    @Json(name = "coordinates")
    val coordinates: List<Double>? = null
) : Serializable
