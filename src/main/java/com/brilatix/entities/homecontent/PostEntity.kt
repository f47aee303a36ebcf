package com.brilatix.entities.homecontent

import java.io.Serializable

/** A post as the article screen shows it. */
data class PostEntity(
    val data: PostDataEntity?
) : Serializable

data class PostDataEntity(
    val uuid: String?,
    val title: String?,
    val imageUrl: String?,
    val description: String?,
    val ctaUrl: String?,
    val ctaLabel: String?,
    val attachableType: String?,
    val attachable: PostAttachableEntity?
) : Serializable

/** What a post's call to action leads to: an event, an offer, a company, an amenity... */
data class PostAttachableEntity(
    val uuid: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val type: String?
) : Serializable
