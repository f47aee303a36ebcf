/*
 * Holds one route read from JSON, with every field optional and defaulting to null. It can be
 * turned into a RouteEntity.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.entities.shuttle.RouteEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Route(
    @Json(name = "paths")
    val paths: List<Path>? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "status")
    val status: Int? = null
) : Serializable {

    fun toModel(): RouteEntity {
        val pathsDm = paths?.map { it.toDomain() }
        return RouteEntity(pathsDm, id, name, description, status)
    }
}
