package com.brilatix.entities.shuttle

import java.io.Serializable

/** A shuttle route of the building with its paths; [status] 1 is in service. */
data class RouteEntity(
    val paths: List<PathEntity>? = null,
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val status: Int? = null
) : Serializable
