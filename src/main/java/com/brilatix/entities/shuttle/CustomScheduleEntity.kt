package com.brilatix.entities.shuttle

import java.io.Serializable

/** One departure time ("yyyy-MM-dd'T'HH:mm:ssZ"). */
data class CustomScheduleEntity(
    val time: String? = null
) : Serializable
