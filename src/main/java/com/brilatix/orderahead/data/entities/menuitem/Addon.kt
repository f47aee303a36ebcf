/*
 * Holds one add-on as read from JSON by Moshi, with snake_case keys mapped to properties; every
 * property is nullable and defaults to null, so any key may be absent.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import status.AddonStatus
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Addon(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "parent_ids") val parentIds: List<Long>? = null,
    @Json(name = "display_order") val displayOrder: Int? = null,
    @Json(name = "display_info") val displayInfo: DisplayInfo? = null,
    @Json(name = "status") val status: AddonStatus? = null,
    @Json(name = "price") val price: Int? = null,
    @Json(name = "quantity") val quantity: Int? = null,
) : Serializable
