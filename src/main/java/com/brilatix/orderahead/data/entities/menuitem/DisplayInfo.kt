/*
 * Holds the title, two descriptions and two image strings read from JSON, each optional, and
 * copies them into a DisplayInfoEntity.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Addon and AddonGroup hold this type in a field, so it must be Serializable too, or Java
 * serialization of them would fail.
 */
@JsonClass(generateAdapter = true)
data class DisplayInfo(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description_1") val description1: String? = null,
    @Json(name = "description_2") val description2: String? = null,
    @Json(name = "image_1") val image1: String? = null,
    @Json(name = "image_2") val image2: String? = null,
) : Serializable {
    /** The screens' copy of these five values, in constructor order. */
    fun toModel(): com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity = com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity(
        title,
        description1,
        description2,
        image1,
        image2
    )
}
