package com.brilatix.entities.amenities

import java.io.Serializable

/** A named group of amenities, shown as one section of the amenities list. */
data class AmenityCategoryEntity(
    val uuid: String? = null,
    val name: String? = null,
    val amenities: List<AmenityEntity>? = null
) : Serializable
