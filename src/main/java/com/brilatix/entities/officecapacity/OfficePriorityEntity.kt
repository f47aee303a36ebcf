package com.brilatix.entities.officecapacity

import java.io.Serializable

/** A named entry of a lookup list: a request priority or an approval status. */
data class OfficePriorityEntity(
    val id: Int? = null,
    val uuid: String? = null,
    val description: String? = null,
    val name: String? = null
) : Serializable
