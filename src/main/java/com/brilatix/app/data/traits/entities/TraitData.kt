/*
 * Wraps an optional TraitUtilityButtons found under the JSON key data.
 */
package com.brilatix.app.data.traits.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TraitData(
    @Json(name = "data") val data: TraitUtilityButtons? = null
)
