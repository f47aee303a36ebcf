/*
 * Describes one promoted home item as it arrives in JSON and converts it into the domain
 * CategoryInfoEntity. When a key is absent, most string fields default to an empty string and the
 * two flags to false, while uuid declares no default. An explicit JSON null still yields null.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.app.data.navigation.entities.NavigationCommand
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ContentSource
import homecontent.HomeContentType
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomePromotedContent(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "type") val type: HomeContentType? = null,
    @Json(name = "active") val active: Boolean? = false,
    @Json(name = "title") val title: String? = "",
    @Json(name = "subtitle") val subTitle: String? = "",
    @Json(name = "description") val description: String? = "",
    @Json(name = "image_url") val imageUrl: String? = "",
    @Json(name = "image_alt_text") val imageAltText: String? = "",
    @Json(name = "price") val price: String? = "",
    @Json(name = "rsvp_enabled") val rsvpEnabled: Boolean? = false,
    @Json(name = "start_at") val startAt: String? = "",
    @Json(name = "end_at") val endAt: String? = "",
    @Json(name = "display_calendar_icon") val displayCalendarIcon: Boolean? = null,
    @Json(name = "display_start_at") val displayStartAt: String? = "",
    @Json(name = "navigation_command") val navigationCommand: NavigationCommand? = null
) : Serializable {
    /**
     * Arguments are positional, so their order must match CategoryInfoEntity's constructor, and
     * the literal nulls fill slots this class has no data for. type and navigationCommand are
     * converted with safe calls so that null stays null, and every result is tagged
     * ContentSource.BACKEND.
     */
    fun toCategoryInfoEntity(): CategoryInfoEntity {
        return CategoryInfoEntity(
            uuid,
            active,
            null,
            title,
            subTitle,
            null,
            imageUrl,
            imageAltText,
            rsvpEnabled,
            null,
            type?.toDomainEntity(),
            description,
            null,
            null,
            null,
            null,
            displayCalendarIcon,
            displayStartAt,
            startAt,
            endAt,
            price,
            navigationCommand?.toDomainEntity(),
            ContentSource.BACKEND
        )
    }
}
