/*
 * Wraps the building payload found under a top-level data key. The key is required, because data
 * is non-null.
 */
package com.brilatix.app.data.buildings.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class BuildingData(
        @Json(name = "data")
        val data: com.brilatix.app.data.buildings.entities.Data
)
