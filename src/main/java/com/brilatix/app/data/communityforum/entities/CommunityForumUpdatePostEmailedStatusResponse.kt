/*
 * Holds five JSON fields: two Long ids, sender_uuid, and updated_at and created_at kept as plain
 * strings. Every property defaults to null, so an absent key and a JSON null end up the same.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumUpdatePostEmailedStatusResponse(
        @Json(name = "id")
        val id: Long? = null,
        @Json(name = "post_id")
        val postId: Long? = null,
        @Json(name = "sender_uuid")
        val senderUuid: String? = null,
        @Json(name = "updated_at")
        val updatedAt: String? = null,
        @Json(name = "created_at")
        val createdAt: String? = null
): Serializable
