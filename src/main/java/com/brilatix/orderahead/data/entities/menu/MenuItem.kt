/*
 * Holds one menu entry from JSON: id, parent ids, display order, nested display info, status and
 * price. Each is optional and null by default, and the entry is Java-serializable.
 */
package com.brilatix.orderahead.data.entities.menu

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "parent_ids") val parentIds: List<String>? = null,
    @Json(name = "display_order") val displayOrder: Int? = null,
    @Json(name = "display_info") val displayInfo: MenuItemDisplayInfo? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "price") val price: Int? = null
) : Serializable
