/*
 * Holds one nullable token string, read from the JSON token key.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SCData(
    @Json(name = "token") val token: String?
): Serializable
