/*
 * The outer details response holds the "data" object; an absent key leaves detailsData at its null
 * default.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MenuItemDetailsResponse(
    @Json(name = "data")
    val detailsData: MenuItemDetailsData? = null
) : Serializable
