/*
 * Vendor is a store record that Moshi decodes from snake_case JSON through a generated adapter,
 * and it can also travel through Java serialization. Its toJson method copies every property into
 * a VendorEntity, building new entity objects for the nested display info, UI flags and opening
 * hours. Moshi can create a Vendor and later call toJson on it; nothing else links them.
 */
package com.brilatix.orderahead.data.entities.vendor

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity as DisplayInfoJson
import com.brilatix.orderahead.entities.vendor.HoursOfOperationEntity as HoursOfOperationJson
import com.brilatix.orderahead.entities.vendor.UiEnablementsEntity as UiEnablementsJson
import com.brilatix.orderahead.entities.vendor.VendorEntity as VendorJson

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON yields null
 * rather than a decoding failure. The fee, rate and radius values keep the types they were given:
 * the percentages, radius and tax rate are strings, while the flat fees and minimum amount are
 * integers. Java serialization of a Vendor works only if the nested DisplayInfo, UiEnablements and
 * HoursOfOperation values are serializable too.
 */
@JsonClass(generateAdapter = true)
data class Vendor(
    @Json(name = "menu_ids")
    val menuIds: List<String>? = null,

    @Json(name = "company_id")
    val companyId: Int? = null,

    @Json(name = "company_uuid")
    val companyUuid: String? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "directions")
    val directions: String? = null,

    @Json(name = "tagline")
    val tagline: String? = null,

    @Json(name = "hero_image_url")
    val heroImageUrl: String? = null,

    @Json(name = "logo_url")
    val logoUrl: String? = null,

    @Json(name = "external_id")
    val externalId: String? = null,

    @Json(name = "convenience_fee_percent")
    val convenienceFeePercent: String? = null,

    @Json(name = "display_info")
    val displayInfo: DisplayInfo? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "timezone")
    val timezone: String? = null,

    @Json(name = "is_open")
    val isOpen: Boolean? = null,

    @Json(name = "latitude")
    val latitude: Double? = null,

    @Json(name = "longitude")
    val longitude: Double? = null,

    @Json(name = "accepted_order_types")
    val acceptedOrderTypes: List<String>? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "delivery_fee")
    val deliveryFee: Int? = null,

    @Json(name = "service_fee_flat")
    val serviceFeeFlat: Int? = null,

    @Json(name = "service_fee_percent")
    val serviceFeePercent: String? = null,

    @Json(name = "delivery_radius")
    val deliveryRadius: String? = null,

    @Json(name = "minimum_delivery_amount")
    val minimumDeliveryAmount: Int? = null,

    @Json(name = "tax_rate")
    val taxRate: String? = null,

    @Json(name = "tipping_enabled")
    val tippingEnabled: Boolean? = null,

    @Json(name = "pickup_availability_interval")
    val pickupAvailabilityInterval: Int? = null,

    @Json(name = "delivery_wait_time")
    val deliveryWaitTime: Int? = null,

    @Json(name = "pickup_wait_time")
    val pickupWaitTime: Int? = null,

    @Json(name = "pickup_enabled")
    val pickupEnabled: Boolean? = null,

    @Json(name = "delivery_enabled")
    val deliveryEnabled: Boolean? = null,

    @Json(name = "ui_enablements")
    val uiEnablements: UiEnablements? = null,

    @Json(name = "hours_of_operation")
    val hoursOfOperation: List<HoursOfOperation>? = null,
) : Serializable {
    // The conversion is field-for-field with no parsing or defaulting. Lists such as menuIds and
    // acceptedOrderTypes are passed as the same list instances, not copied. hoursOfOperation is
    // mapped to a property named hoursOfOperationEntities. Any property added to Vendor needs a
    // matching argument here, or toJson will drop it.
    fun toJson(): VendorJson = VendorJson(
        menuIds = menuIds,
        companyId = companyId,
        companyUuid = companyUuid,
        address = address,
        directions = directions,
        tagline = tagline,
        heroImageUrl = heroImageUrl,
        logoUrl = logoUrl,
        externalId = externalId,
        convenienceFeePercent = convenienceFeePercent,
        displayInfo = displayInfo?.let {
            // A null displayInfo stays null rather than becoming an empty entity. Otherwise all
            // five fields (title, both descriptions, both images) are copied.
            DisplayInfoJson(
                title = it.title,
                description1 = it.description1,
                description2 = it.description2,
                image1 = it.image1,
                image2 = it.image2,
            )
        },
        phone = phone,
        timezone = timezone,
        isOpen = isOpen,
        latitude = latitude,
        longitude = longitude,
        acceptedOrderTypes = acceptedOrderTypes,
        currency = currency,
        deliveryFee = deliveryFee,
        serviceFeeFlat = serviceFeeFlat,
        serviceFeePercent = serviceFeePercent,
        deliveryRadius = deliveryRadius,
        minimumDeliveryAmount = minimumDeliveryAmount,
        taxRate = taxRate,
        tippingEnabled = tippingEnabled,
        pickupAvailabilityInterval = pickupAvailabilityInterval,
        deliveryWaitTime = deliveryWaitTime,
        pickupWaitTime = pickupWaitTime,
        pickupEnabled = pickupEnabled,
        deliveryEnabled = deliveryEnabled,
        uiEnablements = uiEnablements?.let {
            // Copies the three flags (showNotes, useSubtotalForRedemptions, showReadinessEstimate)
            // one-to-one. A null uiEnablements gives null.
            UiEnablementsJson(
                showNotes = it.showNotes,
                useSubtotalForRedemptions = it.useSubtotalForRedemptions,
                showReadinessEstimate = it.showReadinessEstimate,
            )
        },
        hoursOfOperationEntities = hoursOfOperation?.map {
            // map keeps order and count: two hours entries produce two entities in the same order,
            // an empty list gives an empty list, and a null list stays null.
            HoursOfOperationJson(
                day = it.day,
                startTime = it.startTime,
                endTime = it.endTime,
            )
        },
    )
}
