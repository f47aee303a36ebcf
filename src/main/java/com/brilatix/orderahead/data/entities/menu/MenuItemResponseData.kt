/*
 * Carries the category and checksum of a menu item response; both default to null when absent, and
 * the class is Serializable.
 */
package com.brilatix.orderahead.data.entities.menu

import com.brilatix.orderahead.data.entities.category.Category
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MenuItemResponseData(
    @Json(name = "category") val category: Category? = null,
    @Json(name = "checksum") val checksum: String? = null
) : Serializable
