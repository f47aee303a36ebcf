/*
 * Holds the Trait list read from the utility_buttons key, null when that key is absent.
 */
package com.brilatix.app.data.traits.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TraitUtilityButtons(
    @Json(name = "utility_buttons") val utilityButtons: List<Trait>? = null
)
