package com.brilatix.entities.officecapacity

import java.io.Serializable

/** A building's office capacity and the requests approved for one day. */
data class OfficeMetadataEntity(
    val buildingCapacity: Int? = null,
    val approvedRequestsCount: Int? = null
) : Serializable
