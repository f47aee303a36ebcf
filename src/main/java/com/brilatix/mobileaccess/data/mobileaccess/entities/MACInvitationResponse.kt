/*
 * Wraps the invitation list found under the JSON data key; if the key is absent, data is null.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MACInvitationResponse(
    @Json(name = "data") val data: List<UserInvitations>? = null
): Serializable
