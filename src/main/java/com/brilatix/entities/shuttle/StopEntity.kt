package com.brilatix.entities.shuttle

import java.io.Serializable

/** A stop of a path with the day's departure times. */
data class StopEntity(
    val id: String? = null,
    val pathId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val schedule: Any? = null,
    val customSchedule: List<CustomScheduleEntity>? = null,
    val vehicles: List<Any>? = null
) : Serializable
