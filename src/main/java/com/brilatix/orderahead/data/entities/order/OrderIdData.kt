/*
 * Wraps one optional order identifier, read from and written to the order_id key.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderIdData(
  @Json(name = "order_id")
  val orderId: String? = null
) : Serializable
