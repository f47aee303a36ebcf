/*
 * Describes one menu category as read from JSON, with each property bound to its snake_case key.
 * Every property is nullable with a null default, so any key may be missing.
 */
package com.brilatix.orderahead.data.entities.category

import com.brilatix.orderahead.data.entities.menuitem.MenuItem
import status.AddonStatus
import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(

        @Json(name = "id") val id: String? = null,
        @Json(name = "display_order") val displayOrder: Int? = null,
        @Json(name = "display_info") val displayInfo: DisplayInfo? = null,
        @Json(name = "status") val status: AddonStatus? = null,
        @Json(name = "order_types") val orderTypes: Any? = null,
        @Json(name = "categories") val categories: Any? = null,
        @Json(name = "items") val menuItems: List<MenuItem>? = null

) : Serializable
