/*
 * Holds one order line as it comes in JSON. Every field is nullable and defaults to null, and
 * parentIds, addons and addonGroups stay untyped.
 */
package com.brilatix.orderahead.data.entities.order

import com.brilatix.orderahead.data.entities.vendor.DisplayInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Because every parameter has a default, a JSON object that leaves any key out still produces an
 * instance.
 */
@JsonClass(generateAdapter = true)
data class OrderItem(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "order_item_id")
    val orderItemId: Long? = null,
    @Json(name = "parent_ids")
    val parentIds: List<Any?>? = null,
    @Json(name = "display_order")
    val displayOrder: Int? = null,
    @Json(name = "display_info")
    val displayInfo: DisplayInfo? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "price")
    val price: Int? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "addons")
    val addons: List<Any?>? = null,
    @Json(name = "addon_groups")
    val addonGroups: Any? = null
) : Serializable
