/*
 * Carries one value of any type, written under the JSON key "credential_id", with no default.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceAsSetupRequest(
    @Json(name = "credential_id")
    val credentialId: Any?
) : Serializable
