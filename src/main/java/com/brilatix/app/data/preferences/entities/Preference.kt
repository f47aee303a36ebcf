/*
 * Moshi model of one forum notification preference. key is the only non-null field, enabled
 * defaults to false, and toEntity copies all four fields unchanged.
 */
package com.brilatix.app.data.preferences.entities

import com.brilatix.entities.preferences.PreferencesEntity
import com.squareup.moshi.Json

data class Preference(
    @Json(name = "key")
    val key: String,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "enabled")
    val enabled: Boolean? = false
) {
    fun toEntity() = PreferencesEntity(key, title, description, enabled)
}
