/*
 * Holds header settings read from show_on_load, title, icon, action_url and work_mode; every field
 * is nullable and defaults to null when its key is absent.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultHeader(
    @Json(name = "show_on_load")
    val showOnLoad: Boolean? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "action_url")
    val actionUrl: String? = null,

    @Json(name = "work_mode")
    val workMode: String? = null,
)
