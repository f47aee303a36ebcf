/*
 * Holds one tracking event as an optional event type and an optional free-form property map, both
 * defaulting to null.
 */
package com.brilatix.app.data.track.entities.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TrackEventV1(
    @Json(name = "event_type") val eventType: String? = null,
    @Json(name = "properties") val properties: Map<String, Any>? = null,
) : Serializable
