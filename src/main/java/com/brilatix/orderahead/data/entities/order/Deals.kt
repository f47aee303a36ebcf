/*
 * Holds an optional total discount and an untyped list of offers, both defaulting to null.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Deals(
        @Json(name = "total_discount")
        val totalDiscount: Int? = null,
        @Json(name = "offers")
        val offers: List<Any?>? = null
) : Serializable
