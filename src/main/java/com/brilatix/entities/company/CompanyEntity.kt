package com.brilatix.entities.company

import java.io.Serializable

/** A company in a building. */
data class CompanyEntity(
    val uuid: String? = null,
    val name: String? = null,
    val address1: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipcode: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val tagline: String? = null,
    val url: String? = null,
    val menuLink: String? = null,
    val heroImageUrl: String? = null,
    val logoUrl: String? = null,
    val description: String? = null,
    val directions: String? = null,
    val startingTime: String? = null,
    val endingTime: String? = null,
    val twitterHandle: String? = null,
    val facebookHandle: String? = null,
    val phoneNumber: String? = null,
    val isVendor: Boolean? = null,
    val isOrderingEnabled: Boolean? = null,
    val type: String? = null
) : Serializable
