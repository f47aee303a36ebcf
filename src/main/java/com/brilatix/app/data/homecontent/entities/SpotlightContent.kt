package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json

/** One page of a building's spotlight (secondary content) categories; read by Moshi's Kotlin reflection adapter. */
data class SpotlightContentResponse(
    @Json(name = "data") val data: List<SpotlightCategoryData>? = null
)

data class SpotlightCategoryData(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "contents") val contents: List<CategoryInfo>? = null
) {
    fun toEntity() = CategoryData(uuid, name, contents).toEntity().copy(order = order)
}
