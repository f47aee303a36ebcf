/*
 * Holds a title and two untyped image values from image_1 and image_2, each null when its key is
 * missing.
 */
package com.brilatix.orderahead.data.entities.category

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayInfo(
        @Json(name = "title") val title: String? = null,
        @Json(name = "image_1") val image1: Any? = null,
        @Json(name = "image_2") val image2: Any? = null

) : Serializable
