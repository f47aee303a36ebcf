/*
 * Payload of an access code reply. Every property is nullable and defaults to null, so the JSON
 * may leave out any key.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * AccessMetadata is also Serializable, so an instance holding metadata can be serialized whole.
 */
@JsonClass(generateAdapter = true)
data class AccessCodeResponseData(
    @Json(name = "value") val value: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "expires_at") val expiresAt: Long? = null,
    @Json(name = "metadata") val metadata: AccessMetadata? = null,
    @Json(name = "invitationCode") val invitationCode: String? = null,
    @Json(name = "id") val id: Int? = null
) : Serializable
