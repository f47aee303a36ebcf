/*
 * Top-level request envelope that pairs a MiniAppCommand and Meta with timestamp, version and
 * transaction strings and a header map; no field has a default, so every one must be supplied.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniAppRequestBody(
    @Json(name = "command")
    val command: MiniAppCommand,
    @Json(name = "timestamp")
    val timestamp: String,
    @Json(name = "ver")
    val ver: String,
    @Json(name = "transaction")
    val transaction: String,
    @Json(name = "meta")
    val meta: Meta,
    @Json(name = "headers")
    val headers: Map<String, String>
)
