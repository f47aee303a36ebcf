/*
 * Moshi-mapped amenity entry whose JSON keys differ from its property names, for example
 * amenity_uuid to uuid, and which may carry a linked Attachable.
 */
package com.brilatix.app.data.amenities.entities

import com.brilatix.app.data.homecontent.entities.Attachable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The two cta fields and attachableType default to an empty string, and attachableId to 0L, rather
 * than null; these values apply whenever a caller or the generated adapter leaves them out.
 */
@JsonClass(generateAdapter = true)
data class Amenity(
    @Json(name = "amenity_uuid")
    val uuid: String? = null,
    @Json(name = "amenity_name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "amenity_weight")
    val amenityWeight: Int? = null,
    @Json(name = "user_rating")
    val userRating: Int? = null,
    @Json(name = "cta_url")
    val ctaUrl: String? = "",
    @Json(name = "cta_label")
    val ctaLabel: String? = "",
    @Json(name = "attachable_type")
    val attachableType: String? = "",
    @Json(name = "attachable_id")
    val attachableId: Long? = 0L,
    @Json(name = "attachable")
    val attachable: Attachable? = null,
    @Json(name = "image_alt_text")
    val imageAltText: String? = null
) : Serializable
