/*
 * Holds a menu item's display text and two image strings as read from JSON, each nullable and null
 * by default.
 */
package com.brilatix.orderahead.data.entities.menu

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItemDisplayInfo(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description_1") val description1: String? = null,
    @Json(name = "image_1") val image1: String? = null,
    @Json(name = "image_2") val image2: String? = null
) : Serializable
