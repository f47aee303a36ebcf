/*
 * Wraps an optional Data payload under the JSON key "data"; the payload is null when the key is
 * absent.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CardStatusResponse(
    @Json(name = "data")
    val data: Data? = null
) : Serializable
