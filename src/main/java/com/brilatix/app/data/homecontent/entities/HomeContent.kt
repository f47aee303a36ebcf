/*
 * Holds one home content item read from snake_case JSON keys, and converts it into the domain
 * CategoryInfoEntity. Most absent fields default to an empty string or false; only uuid has no
 * default.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.app.data.navigation.entities.NavigationCommand
import com.brilatix.entities.homecontent.CategoryInfoEntity
import content.ContentSource
import homecontent.HomeContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeContent(
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "type")
    val type: HomeContentType? = null,
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "subtitle")
    val subTitle: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "image_url")
    val imageUrl: String? = "",
    @Json(name = "image_alt_text")
    val imageAltText: String? = "",
    @Json(name = "cta_url")
    val ctaUrl: String? = "",
    @Json(name = "cta_label")
    val ctaLabel: String? = "",
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "directions")
    val directions: String? = "",
    @Json(name = "display_calendar_icon")
    val displayCalendarIcon: Boolean? = false,
    @Json(name = "display_start_at")
    val displayStartAt: String? = "",
    @Json(name = "start_at")
    val startAt: String? = "",
    @Json(name = "end_at")
    val endAt: String? = "",
    @Json(name = "navigation_command")
    val navigationCommand: NavigationCommand? = null,
) : Serializable {
    /**
     * Builds the entity by position, so the argument order must follow CategoryInfoEntity's
     * constructor. Slots with no data in this item get null, type and navigationCommand are
     * converted only when non-null, description is passed twice, and the source is always
     * ContentSource.BACKEND.
     */
    fun toCategoryInfoEntity(): CategoryInfoEntity {
        return CategoryInfoEntity(
            uuid,
            null,
            null,
            title,
            subTitle,
            description,
            imageUrl,
            imageAltText,
            null,
            null,
            type?.toDomainEntity(),
            description,
            ctaUrl,
            ctaLabel,
            url,
            directions,
            displayCalendarIcon,
            displayStartAt,
            startAt,
            endAt,
            null,
            navigationCommand?.toDomainEntity(),
            ContentSource.BACKEND,
        )
    }
}
