/*
 * Holds nine optional values, each defaulting to null, which its Moshi adapter maps to snake_case
 * JSON keys. order_item_id is untyped and parent_ids may hold null entries. The class implements
 * Serializable so instances can go through Java serialization.
 */
package com.brilatix.orderahead.data.entities.order

import com.brilatix.orderahead.data.entities.menuitem.Addon
import com.brilatix.orderahead.data.entities.menuitem.DisplayInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddItemBody(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "order_id")
  val orderId: String? = null,
  @Json(name = "company_id")
  val companyId: String? = null,
  @Json(name = "addons")
  val addons: List<Addon>? = null,
  @Json(name = "parent_ids")
  val parentIds: List<String?>? = null,
  @Json(name = "price")
  val price: Int? = null,
  @Json(name = "display_info")
  val displayInfo: DisplayInfo? = null,
  @Json(name = "order_item_id")
  val orderItemId: Any? = null,
  @Json(name = "quantity")
  val quantity: Int? = null
) : Serializable
