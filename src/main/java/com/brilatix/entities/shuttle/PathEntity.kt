package com.brilatix.entities.shuttle

import java.io.Serializable

/** One direction of a route (e.g. inbound or outbound) with its stops. */
data class PathEntity(
    val stops: List<StopEntity>? = null,
    val id: String? = null,
    val name: String? = null,
    val routeId: String? = null,
    val active: Boolean? = null,
    val schedule: String? = null,
    val hideDetails: Boolean? = null,
    val customSchedule: Any? = null
) : Serializable
