/*
 * Models one trait as read from JSON, with only uuid required and every other property optional.
 * An absent key gets the declared default (an empty string, false, 0, or null for the last four
 * properties). A key sent as JSON null yields null instead. toEntity copies all eighteen values
 * into a TraitEntity.
 */
package com.brilatix.app.data.traits.entities

import com.brilatix.entities.trait.TraitEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Trait(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "type")
    val type: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "icon")
    val icon: String? = "",
    @Json(name = "text")
    val text: String? = "",
    @Json(name = "_type")
    val _type: String? = "",
    @Json(name = "modal")
    val modal: Boolean? = false,
    @Json(name = "order")
    val order: Int? = 0,
    @Json(name = "route")
    val route: String? = "",
    @Json(name = "vertical")
    val vertical: String? = "",
    @Json(name = "max_version")
    val maxVersion: String? = "",
    @Json(name = "min_version")
    val minVersion: String? = "",
    @Json(name = "utility_name")
    val utilityName: String? = "",
    @Json(name = "app_instance_uuid")
    val appInstanceUuid: String? = null,
    @Json(name = "company_types")
    val companyNames: List<String>? = null,
    @Json(name = "available_tabs")
    val availableTabs: List<String>? = null,
    @Json(name = "header_title")
    val headerTitle: String? = null,
) : Serializable {
    /**
     * Arguments are positional, so any reordering or addition here must match TraitEntity's
     * constructor. The company_types value is passed on as companyNames.
     */
    fun toEntity(): TraitEntity =
        TraitEntity(uuid, type, name, url, icon, text, _type, modal, order,
            route, vertical, maxVersion, minVersion, utilityName, appInstanceUuid,
            companyNames, availableTabs, headerTitle)
}
