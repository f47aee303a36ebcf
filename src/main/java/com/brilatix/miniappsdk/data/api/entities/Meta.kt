/*
 * Bundles context, device and mini-app details into one object that Moshi reads and writes under
 * the keys context, device and miniapp.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "context")
    val context: Context,
    @Json(name = "device")
    val device: Device,
    @Json(name = "miniapp")
    val miniApp: MiniApp
)
