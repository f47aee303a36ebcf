/*
 * Wraps the "item" object and its "checksum" string; both are optional and default to null.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MenuItemDetailsData(
    @Json(name = "item") val menuItem: MenuItem? = null,
    @Json(name = "checksum") val checksum: String? = null,
) : Serializable
