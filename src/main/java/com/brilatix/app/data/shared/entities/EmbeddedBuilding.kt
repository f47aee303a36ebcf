/*
 * Holds a building read from JSON by Moshi, mapping snake_case keys such as image_url and
 * street_number to camelCase properties. Only id is required, nine string fields default to empty
 * strings, and theme is a nested object.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.brilatix.app.data.theme.entities.Theme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * theme has no default, so Kotlin code must pass it when constructing, even though the value may
 * be null.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class EmbeddedBuilding(
    @Json(name = "id")
    val buildingId: Long,
    @Json(name = "uuid")
    val uuid: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "locale")
    val locale: String? = "",
    @Json(name = "image_url")
    val imageUrl: String? = "",
    @Json(name = "currency_type")
    val currencyType: String? = "",
    @Json(name = "street_number")
    val streetNumber: String? = "",
    @Json(name = "route")
    val route: String? = "",
    @Json(name = "timezone")
    val timezone: String? = "",
    @Json(name = "__typename")
    val typename: String? = "",
    @Json(name = "theme")
    val theme: Theme?,
) : Serializable
