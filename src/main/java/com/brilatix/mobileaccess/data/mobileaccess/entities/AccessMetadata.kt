/*
 * Nested metadata of an access code: optional status and uuid strings, each null when its JSON key
 * is absent.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AccessMetadata(
    @Json(name = "status") val status: String? = null,
    @Json(name = "uuid") val uuid: String? = null
) : Serializable
