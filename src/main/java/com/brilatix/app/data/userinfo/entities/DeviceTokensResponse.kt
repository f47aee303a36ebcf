/*
 * Response record for a registered device token. It has ten optional fields: ids as boxed Long, an
 * enabled flag as Boolean, and timestamps kept as raw strings. Each field is null when absent.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceTokensResponse(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "device_token") val deviceToken: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "app_uuid") val appUuid: String? = null,
    @Json(name = "user_id") val userId: Long? = null,
    @Json(name = "app_brand") val appBrand: String? = null,
    @Json(name = "arn") val arn: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "created_at") val createdAt: String? = null
) : Serializable
