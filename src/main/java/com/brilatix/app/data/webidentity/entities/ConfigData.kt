/*
 * Holds the app name and the header and footer settings of a config payload, each null when its
 * JSON key is absent.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigData(
    @Json(name = "app_name")
    val appName: String? = null,

    @Json(name = "default_header")
    val defaultHeader: DefaultHeader? = null,

    @Json(name = "default_footer")
    val defaultFooter: DefaultFooter? = null
)
