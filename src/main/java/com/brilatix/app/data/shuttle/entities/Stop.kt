/*
 * Holds one stop as decoded from JSON, with every property nullable and defaulting to null, and
 * converts it to a StopEntity.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import com.brilatix.entities.shuttle.CustomScheduleEntity
import com.brilatix.entities.shuttle.StopEntity

@JsonClass(generateAdapter = true)
data class Stop(
    @Json(name = "id") val id: String? = null,
    @Json(name = "path_id") val pathId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
    @Json(name = "schedule") val schedule: Any? = null,
    @Json(name = "custom_schedule") val customSchedule: List<CustomSchedule>? = null,
    @Json(name = "vehicles") val vehicles: List<Any>? = null
) : Serializable {
    /**
     * Passes the fields positionally in declared order; each CustomSchedule becomes a
     * CustomScheduleEntity built from its time, and a null list stays null.
     */
    fun toModel() = StopEntity(
        id, pathId, name, description, latitude, longitude, schedule, customSchedule?.map {
            CustomScheduleEntity(
                it.time
            )
        }, vehicles
    )
}
