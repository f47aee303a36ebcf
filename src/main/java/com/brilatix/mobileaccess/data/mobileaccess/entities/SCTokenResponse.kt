/*
 * Wraps SCData under the JSON data key; data is null when the key is absent.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SCTokenResponse(
    @Json(name = "data") val data: SCData? = null
): Serializable
