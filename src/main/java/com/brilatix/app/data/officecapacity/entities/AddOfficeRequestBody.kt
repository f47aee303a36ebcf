/*
 * Holds the fields sent when requesting office space, each mapped to its snake_case JSON key.
 * Every field is nullable and defaults to null, so a body can be built with only the values a
 * given request needs.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddOfficeRequestBody(
    @Json(name = "company_uuid")
    val companyUuid: String? = null,
    @Json(name = "building_uuid")
    val buildingUuid: String? = null,
    @Json(name = "department")
    val department: String? = null,
    @Json(name = "date_requested")
    val dateRequested: String? = null,
    @Json(name = "arrival_time")
    val arrivalTime: String? = null,
    @Json(name = "priority_id")
    val priorityId: Int? = null,
    @Json(name = "reason")
    val reason: String? = null,
    @Json(name = "agreements")
    val agreements: List<String>? = null
) : Serializable
