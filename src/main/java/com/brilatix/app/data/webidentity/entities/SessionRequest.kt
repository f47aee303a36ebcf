/*
 * Carries one building UUID, serialized under "building_uuid"; unset means null.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SessionRequest(
    @Json(name = "building_uuid")
    val buildingUuid: String? = null
) : Serializable
