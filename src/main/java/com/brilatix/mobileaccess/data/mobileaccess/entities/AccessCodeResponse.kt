/*
 * Envelope for an access code reply: the required payload sits under the JSON key data.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AccessCodeResponse(
    @Json(name = "data") val data: AccessCodeResponseData
) : Serializable
