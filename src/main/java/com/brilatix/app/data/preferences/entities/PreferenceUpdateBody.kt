/*
 * Body for a preference update, serialized by Moshi as a single enabled flag.
 */
package com.brilatix.app.data.preferences.entities

import com.squareup.moshi.Json

data class PreferenceUpdateBody(
    @Json(name = "enabled")
    val enabled: Boolean
)
