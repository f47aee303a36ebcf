/*
 * Holds one optional flag, read from show_on_load, which is null when the key is absent.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultFooter @JvmOverloads constructor(
    @Json(name = "show_on_load")
    val showOnLoad: Boolean? = null
)
