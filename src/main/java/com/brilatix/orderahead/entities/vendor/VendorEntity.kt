package com.brilatix.orderahead.entities.vendor

import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity
import java.io.Serializable

/** An order-ahead vendor: its menus, address, opening hours and ordering settings. */
data class VendorEntity(
    val menuIds: List<String>? = null,
    val companyId: Int? = null,
    val companyUuid: String? = null,
    val address: String? = null,
    val directions: String? = null,
    val tagline: String? = null,
    val heroImageUrl: String? = null,
    val logoUrl: String? = null,
    val externalId: String? = null,
    val convenienceFeePercent: String? = null,
    val displayInfo: DisplayInfoEntity? = null,
    val phone: String? = null,
    val timezone: String? = null,
    val isOpen: Boolean? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val acceptedOrderTypes: List<String>? = null,
    val currency: String? = null,
    val deliveryFee: Int? = null,
    val serviceFeeFlat: Int? = null,
    val serviceFeePercent: String? = null,
    val deliveryRadius: String? = null,
    val minimumDeliveryAmount: Int? = null,
    val taxRate: String? = null,
    val tippingEnabled: Boolean? = null,
    val pickupAvailabilityInterval: Int? = null,
    val deliveryWaitTime: Int? = null,
    val pickupWaitTime: Int? = null,
    val pickupEnabled: Boolean? = null,
    val deliveryEnabled: Boolean? = null,
    val uiEnablements: UiEnablementsEntity? = null,
    val hoursOfOperationEntities: List<HoursOfOperationEntity>? = null
) : Serializable
