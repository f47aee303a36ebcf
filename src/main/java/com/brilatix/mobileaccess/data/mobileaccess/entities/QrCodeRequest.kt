/*
 * Request body that pairs a required device UUID with an optional credential group and an optional
 * credential type, using snake_case JSON names.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QrCodeRequest(
    @Json(name = "device_uuid") val deviceUuid: String,
    @Json(name = "credential_group_id") val credentialGroupId: String? = null,
    @Json(name = "credential_type") val credentialType: String? = null,
) : Serializable
