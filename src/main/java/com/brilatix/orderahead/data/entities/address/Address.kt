/*
 * Holds one address record exchanged as JSON through Moshi, with each property bound to a
 * snake_case key by its @Json name. Every property is nullable and defaults to null, so a JSON
 * object missing any key still yields an instance. Coordinates and timestamps stay as raw strings,
 * and nothing here parses them. The Serializable supertype lets instances go wherever Java
 * serialization is used.
 */
package com.brilatix.orderahead.data.entities.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With generateAdapter set, Moshi resolves this class to AddressJsonAdapter instead of reading its
 * properties by reflection, so renaming or adding a property means that adapter must change too.
 */
@JsonClass(generateAdapter = true)
data class Address(

    @Json(name = "id") val id: Long? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "floor") val floor: String? = null,
    @Json(name = "suite") val suite: String? = null,
    @Json(name = "street_1") val street1: String? = null,
    @Json(name = "street_2") val street2: String? = null,
    @Json(name = "street_3") val street3: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "admin_area_1") val adminArea1: String? = null,
    @Json(name = "admin_area_2") val adminArea2: String? = null,
    @Json(name = "postal_code") val postalCode: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "owner_type") val ownerType: String? = null,
    @Json(name = "owner_id") val ownerId: String? = null,
    @Json(name = "latitude") val latitude: String? = null,
    @Json(name = "longitude") val longitude: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "deleted_at") val deletedAt: String? = null

) : Serializable
