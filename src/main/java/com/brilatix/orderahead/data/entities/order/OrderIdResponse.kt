/*
 * Wraps the order-id payload found under the JSON "data" key; if that key is absent, the value is
 * null.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderIdResponse(
    @Json(name = "data")
    val orderIdData: OrderIdData? = null
) : Serializable
