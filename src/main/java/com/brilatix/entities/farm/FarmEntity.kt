package com.brilatix.entities.farm

import java.io.Serializable

/** A backend environment the farm picker offers; stored as JSON in the preference "selected_farm". */
data class FarmEntity(
    val url: String? = null,
    val description: String? = null
) : Serializable
