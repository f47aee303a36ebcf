/*
 * Wraps the order-items payload found under the top-level data key; a missing key leaves data
 * null.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderItemsResponse(
    @Json(name = "data") val data: OrderItemsData? = null
) : Serializable
