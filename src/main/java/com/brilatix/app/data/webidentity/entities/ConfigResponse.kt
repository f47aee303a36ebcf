/*
 * Wraps an optional ConfigData under the key configData; @JvmOverloads also gives Java callers a
 * no-argument constructor.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse @JvmOverloads constructor(
    @Json(name = "configData")
    val configData: ConfigData? = null
)
