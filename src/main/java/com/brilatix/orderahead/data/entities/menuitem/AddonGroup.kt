/*
 * Holds a group of add-ons read from JSON, nesting its Addon list beside selection limits and a
 * required flag; every property is nullable with a null default.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import status.AddonStatus
import java.io.Serializable

/**
 * displayOrder, orderTypes and addonGroups are typed Any?, so Moshi fills them with whatever
 * generic value the JSON holds.
 */
@JsonClass(generateAdapter = true)
data class AddonGroup(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "display_order") val displayOrder: Any? = null,
    @Json(name = "display_info") val displayInfo: DisplayInfo? = null,
    @Json(name = "status") val status: AddonStatus? = null,
    @Json(name = "min_selections") val minSelections: Int? = null,
    @Json(name = "max_selections") val maxSelections: Int? = null,
    @Json(name = "required") val required: Boolean? = null,
    @Json(name = "order_types") val orderTypes: Any? = null,
    @Json(name = "addons") val addons: List<Addon>? = null,
    @Json(name = "addon_groups") val addonGroups: Any? = null
) : Serializable
