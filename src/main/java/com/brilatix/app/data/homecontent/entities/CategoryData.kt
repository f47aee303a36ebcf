/*
 * Holds one home-content category read from JSON, with a uuid, a name and its CategoryInfo items,
 * and converts it to CategoryDataEntity with toEntity.
 */
package com.brilatix.app.data.homecontent.entities

import content.ContentSource
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The defaults apply only when a key is missing from the JSON; an explicit null keeps null.
 */
@JsonClass(generateAdapter = true)
data class CategoryData(
        @Json(name = "uuid")
        val uuid: String? = "",

        @Json(name = "name")
        val name: String? = "",

        @Json(name = "contents")
        val contents: List<CategoryInfo>? = listOf()
) : Serializable {
    /**
     * A null contents list stays null rather than becoming empty. Items are passed positionally,
     * so the argument order must match CategoryInfoEntity's parameters; the null slots take no
     * CategoryInfo field, and every item is tagged ContentSource.BACKEND.
     */
    fun toEntity() = CategoryDataEntity(
        uuid = uuid,
        name = name,
        contents = contents?.map {
            CategoryInfoEntity(
                it.uuid,
                it.active,
                it.type,
                it.title,
                it.subTitle,
                it.descriptionTitle,
                it.imageUrl,
                it.imageAltText,
                it.rsvpEnabled,
                it.message,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                it.startAt,
                null,
                null,
                null,
                ContentSource.BACKEND,
            )
        }
    )
}
