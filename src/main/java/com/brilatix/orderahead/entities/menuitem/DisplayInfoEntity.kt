package com.brilatix.orderahead.entities.menuitem

import java.io.Serializable

/** Titles, descriptions and images of a vendor, menu item or addon, as the screens show them. */
data class DisplayInfoEntity(
    val title: String? = null,
    val description1: String? = null,
    val description2: String? = null,
    val image1: String? = null,
    val image2: String? = null
) : Serializable
