/*
 * Holds a menu item response whose only field comes from the JSON key data.
 */
package com.brilatix.orderahead.data.entities.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MenuItemResponse(
    @Json(name = "data") val responseData: MenuItemResponseData? = null
) : Serializable
