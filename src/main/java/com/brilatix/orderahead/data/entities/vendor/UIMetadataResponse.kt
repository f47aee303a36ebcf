/*
 * Vendor app settings read from JSON: an enabled flag, app name and key, and nested UiMetadata,
 * all nullable with null defaults.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UIMetadataResponse(
    @Json(name = "enabled") val enabled: Int? = null,
    @Json(name = "app_name") val appName: String? = null,
    @Json(name = "app_key") val appKey: String? = null,
    @Json(name = "ui_metadata") val uiMetadata: UiMetadata? = null
) : Serializable
