/*
 * Describes one mobile access credentialing setup sent by the server: an enabled flag, integration
 * and app names, app key and UUIDs, plus optional UI metadata; every field defaults to null.
 */
package com.brilatix.app.data.macmanager.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MACImplementationResponse(
    @Json(name = "enabled") val enabled: Int? = null,
    @Json(name = "integration_name") val integrationName: String? = null,
    @Json(name = "app_name") val appName: String? = null,
    @Json(name = "app_key") val appKey: String? = null,
    @Json(name = "app_uuid") val appUuid: String? = null,
    @Json(name = "instance_uuid") val instanceUuid: String? = null,
    @Json(name = "ui_metadata") val uiMetadata: MobileAccessCredentialingMetadata? = null
): Serializable
