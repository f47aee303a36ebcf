/*
 * Describes one content item inside a category as read from JSON; @Json maps the snake_case keys
 * to the properties, and every property is nullable.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * uuid is the only property without a default, so a missing uuid key gives null, while the other
 * properties fall back to false or an empty string.
 */
@JsonClass(generateAdapter = true)
data class CategoryInfo(
        @Json(name = "uuid")
        val uuid: String?,

        @Json(name = "active")
        val active: Boolean? = false,

        @Json(name = "type")
        val type: String? = "",

        @Json(name = "title")
        val title: String? = "",

        @Json(name = "subtitle")
        val subTitle: String? = "",

        @Json(name = "description_title")
        val descriptionTitle: String? = "",

        @Json(name = "image_url")
        val imageUrl: String? = "",

        @Json(name = "image_alt_text")
        val imageAltText: String? = "",

        @Json(name = "start_at")
        val startAt: String? = "",

        @Json(name = "rsvp_enabled")
        val rsvpEnabled: Boolean? = false,

        @Json(name = "message")
        val message: String? = "",
) : Serializable
