/*
 * Describes a route path decoded from JSON: its stops, identifiers, name, flags, schedule text and
 * an untyped custom schedule. Every property is optional and defaults to null.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import com.brilatix.entities.shuttle.PathEntity

@JsonClass(generateAdapter = true)
data class Path(
    @Json(name = "stops")
    val stops: List<Stop>? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "route_id")
    val routeId: String? = null,
    @Json(name = "active")
    val active: Boolean? = null,
    @Json(name = "schedule")
    val schedule: String? = null,
    @Json(name = "hide_details")
    val hideDetails: Boolean? = null,
    @Json(name = "custom_schedule")
    val customSchedule: Any? = null
) : Serializable {
    /**
     * Builds a PathEntity in constructor order. Stops convert one by one, a null list stays null,
     * and customSchedule passes through unconverted.
     */
    fun toDomain() = PathEntity(
        stops?.map { it.toModel() },
        id,
        name,
        routeId,
        active,
        schedule,
        hideDetails,
        customSchedule
    )
}
