package com.brilatix.entities.officecapacity

import java.io.Serializable

/** A user's request to come into the office on one day. */
data class OfficeRequestEntity(
    val uuid: String? = null,
    val userUuid: String? = null,
    val userFirstName: String? = null,
    val companyUuid: String? = null,
    val buildingUuid: String? = null,
    val department: String? = null,
    val dateRequested: String? = null,
    val arrivalTime: String? = null,
    val priorityId: Int? = null,
    val approvalStatusId: Int? = null,
    val reason: String? = null,
    val agreements: List<String>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val deletedAt: String? = null
) : Serializable
