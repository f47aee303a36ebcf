package com.brilatix.orderahead.entities.company

import java.io.Serializable

/** An order-ahead vendor as its menu screen is opened with. */
data class CompanyEntity(
    val uuid: String? = null,
    val name: String? = null,
    val tagline: String? = null,
    val logoUrl: String? = null,
    val heroImageUrl: String? = null
) : Serializable
