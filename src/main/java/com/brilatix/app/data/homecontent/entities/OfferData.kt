/*
 * Holds one offer record as Moshi decodes it from JSON, with each property bound to its snake_case
 * key through @Json. The class has no behaviour of its own. Parsing happens in a Moshi adapter
 * generated at build time, and Java Serializable lets a whole instance be written to an object
 * stream. Timestamps, addresses and coordinates are kept exactly as the payload gives them, with
 * no parsing or validation here.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only id is required: it is non-null and has no default, so the generated adapter throws when
 * that key is missing or null. Every other property is nullable with a default. An absent key
 * yields that default (an empty string, false, 0 or null), while a key sent as explicit JSON null
 * yields null instead. Callers must handle both cases: title may be "" or null. offerRules and
 * claimers are lists of plain strings. Latitude and longitude stay null unless the payload sends
 * them.
 */
@JsonClass(generateAdapter = true)
data class OfferData(
    @Json(name = "id")
    val id: Long,
    @Json(name = "uuid")
    val uuid: String? = "",
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "description_title")
    val descriptionTitle: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "directions")
    val directions: String? = "",
    @Json(name = "created_at")
    val createdAt: String? = "",
    @Json(name = "active_at")
    val activeAt: String? = "",
    @Json(name = "expires_at")
    val expiresAt: String? = "",
    @Json(name = "image_url")
    val imageUrl: String? = "",
    @Json(name = "address_1")
    val address1: String? = "",
    @Json(name = "address_2")
    val address2: String? = "",
    @Json(name = "city")
    val city: String? = "",
    @Json(name = "state")
    val state: String? = "",
    @Json(name = "zipcode")
    val zipcode: String? = "",
    @Json(name = "phone_number")
    val phoneNumber: String? = "",
    @Json(name = "latitude")
    val latitude: Double? = null,
    @Json(name = "longitude")
    val longitude: Double? = null,
    @Json(name = "claimable")
    val claimable: Boolean? = false,
    @Json(name = "cta_url")
    val ctaUrl: String? = "",
    @Json(name = "cta_label")
    val ctaLabel: String? = "",
    @Json(name = "active")
    val active: Boolean? = false,
    @Json(name = "is_eligible")
    val isEligible: Boolean? = false,
    @Json(name = "max_claims_per_user")
    val maxClaimsPerUser: Int? = 0,
    @Json(name = "claims_reset_interval")
    val claimsResetInterval: String? = "",
    @Json(name = "max_claims_total")
    val maxClaimsTotal: Int? = 0,
    @Json(name = "is_internal")
    val isInternal: Boolean? = false,
    @Json(name = "available_start")
    val availableStart: String? = "",
    @Json(name = "available_end")
    val availableEnd: String? = "",
    @Json(name = "num_claims")
    val numClaims: Int? = 0,
    @Json(name = "offer_rules")
    val offerRules: List<String>? = null,
    @Json(name = "company_id")
    val companyId: Long? = null,
    @Json(name = "company_uuid")
    val companyUuid: String? = null,
    @Json(name = "company_name")
    val companyName: String? = null,
    @Json(name = "auto_apply")
    val autoApply: Boolean? = false,
    @Json(name = "parent_id")
    val parentId: Int? = null,
    @Json(name = "parent_type")
    val parentType: String? = "",
    @Json(name = "owner_id")
    val ownerId: Int? = 0,
    @Json(name = "owner_type")
    val ownerType: String? = "",
    @Json(name = "slug")
    val slug: String? = "",
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "street_number")
    val streetNumber: String? = "",
    @Json(name = "route")
    val route: String? = "",
    @Json(name = "locality")
    val locality: String? = "",
    @Json(name = "administrative_area_1")
    val administrativeArea1: String? = "",
    @Json(name = "administrative_area_2")
    val administrativeArea2: String? = "",
    @Json(name = "postal_code")
    val postalCode: String? = "",
    @Json(name = "country")
    val country: String? = "",
    @Json(name = "formatted_address")
    val formattedAddress: String? = "",
    @Json(name = "place_id")
    val placeId: String? = "",
    @Json(name = "locale")
    val locale: String? = "",
    @Json(name = "remind_at")
    val remindAt: String? = "",
    @Json(name = "remind_text")
    val remindText: String? = "",
    @Json(name = "display_date")
    val displayDate: String? = "",
    @Json(name = "display_end")
    val displayEnd: String? = "",
    @Json(name = "updated_at")
    val updatedAt: String? = "",
    @Json(name = "deleted_at")
    val deletedAt: String? = "",
    @Json(name = "claimers")
    val claimers: List<String>? = null
) : Serializable {

}
