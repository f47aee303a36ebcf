/*
 * Post and PostData describe one post response. The @Json names map the backend's snake_case keys,
 * and toEntity turns both into PostEntity and PostDataEntity.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.entities.homecontent.PostAttachableEntity
import com.brilatix.entities.homecontent.PostDataEntity
import com.brilatix.entities.homecontent.PostEntity
import com.squareup.moshi.Json

/** The backend's answer for one post; read by Moshi's Kotlin reflection adapter. */
data class Post(
    @Json(name = "data") val data: PostData? = null
) {
    /**
     * Null data gives PostEntity(null).
     */
    fun toEntity() = PostEntity(data?.toEntity())
}

/**
 * Every property is nullable with a null default, so a key that is absent from the JSON parses as
 * null instead of failing.
 */
data class PostData(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "cta_url") val ctaUrl: String? = null,
    @Json(name = "cta_label") val ctaLabel: String? = null,
    @Json(name = "attachable_type") val attachableType: String? = null,
    @Json(name = "attachable") val attachable: Attachable? = null
) {
    /**
     * attachableType is passed through as a raw string. Nothing here interprets it or checks that
     * it agrees with attachable.
     */
    fun toEntity() = PostDataEntity(
        uuid = uuid,
        title = title,
        imageUrl = imageUrl,
        description = description,
        ctaUrl = ctaUrl,
        ctaLabel = ctaLabel,
        attachableType = attachableType,
        attachable = attachable?.let {
            // A null attachable stays null. Otherwise its six fields are copied by name.
            PostAttachableEntity(
                uuid = it.uuid,
                name = it.name,
                title = it.title,
                description = it.description,
                imageUrl = it.imageUrl,
                type = it.type
            )
        }
    )
}
