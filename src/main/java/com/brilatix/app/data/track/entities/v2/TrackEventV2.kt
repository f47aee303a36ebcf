/*
 * Holds one tracking event with string identifiers for the app, user and building, the event type
 * and user agent, an optional Long timestamp, app metadata and a nested TrackPropertiesV2. Every
 * field is optional, defaults to null and uses its own property name as its JSON key.
 */
package com.brilatix.app.data.track.entities.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TrackEventV2(
    @Json(name = "type") val type: String? = null,
    @Json(name = "appUuid") val appUuid: String? = null,
    @Json(name = "userUuid") val userUuid: String? = null,
    @Json(name = "buildingUuid") val buildingUuid: String? = null,
    @Json(name = "eventType") val eventType: String? = null,
    @Json(name = "userAgent") val userAgent: String? = null,
    @Json(name = "timestamp") val timestamp: Long? = null,
    @Json(name = "appId") val appId: String? = null,
    @Json(name = "appVersion") val appVersion: String? = null,
    @Json(name = "appBrand") val appBrand: String? = null,
    @Json(name = "properties") val properties: TrackPropertiesV2? = null,
) : Serializable
