/*
 * Holds one event record read from JSON. Every field is nullable, and most have an empty or zero
 * default, so a payload with missing keys still builds an instance. Moshi maps each snake_case key
 * to its property through the @Json names. Serializable lets the whole object go wherever
 * java.io.Serializable is required. Times such as start_at and end_at stay raw strings, and
 * nothing here parses or checks them.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated Moshi adapter fills omitted keys from the Kotlin defaults below, but a key sent as
 * explicit null gives null, so callers must treat both empty and null strings as missing. Company
 * fields default to null rather than empty, and coordinates default to 0.0, so an event without
 * latitude and longitude cannot be told apart from one placed at 0,0. The two address groups are
 * stored side by side, and nothing here derives one from the other.
 */
@JsonClass(generateAdapter = true)
data class EventPost(

    @Json(name = "id")
    val id: Long?,

    @Json(name = "uuid")
    val uuid: String? = "",

    @Json(name = "title")
    val title: String? = "",

    @Json(name = "subtitle")
    val subtitle: String? = "",

    @Json(name = "description")
    val description: String? = "",

    @Json(name = "image_url")
    val imageUrl: String? = "",

    @Json(name = "address_1")
    val address_1: String? = "",

    @Json(name = "address_2")
    val address_2: String? = "",

    @Json(name = "city")
    val city: String? = "",

    @Json(name = "state")
    val state: String? = "",

    @Json(name = "zipcode")
    val zipcode: String? = "",

    @Json(name = "postal_code")
    val postalCode: String? = "",

    @Json(name = "street_number")
    val streetNumber: String? = "",

    @Json(name = "route")
    val route: String? = "",

    @Json(name = "locality")
    val locality: String? = "",

    @Json(name = "administrative_area_1")
    val administrativeArea_1: String? = "",

    @Json(name = "administrative_area_2")
    val administrativeArea_2: String? = "",

    @Json(name = "country")
    val country: String? = "",

    @Json(name = "country_code")
    val countryCode: String? = "",

    @Json(name = "formatted_address")
    val formattedAddress: String? = "",

    @Json(name = "place_id")
    val placeId: String? = "",

    @Json(name = "currency_type")
    val currencyType: String? = "",

    @Json(name = "slug")
    val slug: String? = "",

    @Json(name = "locale")
    val locale: String? = "",

    @Json(name = "phone_number")
    val phoneNumber: String? = "",

    @Json(name = "start_at")
    val startAt: String? = "",

    @Json(name = "end_at")
    val endAt: String? = "",

    @Json(name = "latitude")
    val latitude: Double? = 0.0,

    @Json(name = "longitude")
    val longitude: Double? = 0.0,

    @Json(name = "user_count")
    val userCount: Int? = 0,

    @Json(name = "user_rating")
    val userRating: Boolean? = false,

    @Json(name = "url")
    val url: String? = "",

    @Json(name = "rsvp_enabled")
    val rsvpEnabled: Boolean? = false,

    @Json(name = "price")
    val price: String? = "",

    @Json(name = "capacity")
    val capacity: Int? = 0,

    @Json(name = "directions")
    val directions: String? = "",

    @Json(name = "cta_url")
    val ctaUrl: String? = "",

    @Json(name = "cta_label")
    val ctaLabel: String? = "",

    @Json(name = "company_id")
    val companyId: Long? = null,

    @Json(name = "company_uuid")
    val companyUuid: String? = null,

    @Json(name = "company_name")
    val companyName: String? = null,

    @Json(name = "remind_at")
    val remindAt: String? = "",

    @Json(name = "display_at")
    val displayAt: String? = "",

    @Json(name = "display_end")
    val displayEnd: String? = "",

    @Json(name = "created_at")
    val createdAt: String? = "",

    @Json(name = "updated_at")
    val updatedAt: String? = "",

    @Json(name = "deleted_at")
    val deletedAt: String? = "",

    @Json(name = "is_published")
    val isPublished: Boolean? = false,

    @Json(name = "attendants")
    val attendants: List<String>? = null

) : Serializable
