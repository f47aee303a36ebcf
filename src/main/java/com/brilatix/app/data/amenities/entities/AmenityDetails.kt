/*
 * Describes one amenity's detail record for Moshi. Its thirteen nullable String properties all
 * default to null, so any subset of JSON keys still builds a complete object. It is Serializable
 * so it can pass through Java serialization.
 */
package com.brilatix.app.data.amenities.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AmenityDetails(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "name_uuid") val name_uuid: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "description_uuid") val description_uuid: String? = null,
    @Json(name = "html_description") val html_description: String? = null,
    @Json(name = "image_url") val image_url: String? = null,
    @Json(name = "image_url_uuid") val image_url_uuid: String? = null,
    @Json(name = "icon_class") val icon_class: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "directions") val directions: String? = null,
    @Json(name = "image_alt_text") val imageAltText: String? = null
) : Serializable
