/*
 * Holds a building's capacity and its approved request count read from JSON; each is nullable and
 * defaults to null when its key is absent.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OfficeMetadata(
    @Json(name = "building_capacity") val buildingCapacity: Int? = null,
    @Json(name = "approved_requests_count") val approvedRequestsCount: Int? = null
) : Serializable
