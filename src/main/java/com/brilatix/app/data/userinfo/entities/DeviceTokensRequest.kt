/*
 * Request body of three optional strings, each defaulting to null, written under snake_case JSON
 * keys and Serializable through java.io.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceTokensRequest(
    @Json(name = "device_token") val deviceToken: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "app_uuid") val appUuid: String? = null
) : Serializable
