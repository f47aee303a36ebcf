/*
 * Models a device setup reply decoded from JSON by Moshi. Every property is nullable. Only id has
 * no default, while an absent string becomes empty and an absent credential becomes null.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceSetupResponse(
    @Json(name = "id") val id: Any?,
    @Json(name = "invitationCode") val invitationCode: String? = "",
    @Json(name = "status") val status: String? = "",
    @Json(name = "createdDate") val createdDate: String? = "",
    @Json(name = "expirationDate") val expirationDate: String? = "",
    @Json(name = "credential") val credential: Credential? = null
): Serializable
