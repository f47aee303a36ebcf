/*
 * Moshi JSON model of a forum category: a numeric id, a uuid, a name and three timestamp strings.
 * Missing keys default to 0 or to empty strings, and the class is Java-serializable.
 */
package com.brilatix.app.data.communityforum.entities

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityForumCategory(
    @Json(name = "id")
    val id: Long? = 0,
    @Json(name = "uuid")
    val uuid: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "created_at")
    val createdAt: String? = "",
    @Json(name = "updated_at")
    val updatedAt: String? = "",
    @Json(name = "deleted_at")
    val deletedAt: String? = "",
) : Serializable
