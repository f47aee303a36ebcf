/*
 * Holds one forum reply parsed from JSON, with each property bound to a snake_case key except
 * senderInfo, and converts it into the entity layer's reply type through toModel. Ids, uuids and
 * sender data default to null, and the text fields default to an empty string.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import com.brilatix.entities.communityforum.CommunityForumPostSenderInfoEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumPostReply(
        @Json(name = "id")
        val id: Long? = null,

        @Json(name = "uuid")
        val uuid: String? = null,

        @Json(name = "sender_uuid")
        val senderUuid: String? = null,

        @Json(name = "post_id")
        val postId: Long? = null,

        @Json(name = "body")
        val body: String? = "",

        @Json(name = "created_at")
        val createdAt: String? = "",

        @Json(name = "updated_at")
        val updatedAt: String? = "",

        @Json(name = "deleted_at")
        val deletedAt: String? = "",

        @Json(name = "senderInfo")
        val senderInfo: CommunityForumPostSenderInfo? = null
) : Serializable {
    /**
     * Arguments are positional, so their order must match the entity constructor's parameters; a
     * null senderInfo stays null rather than becoming an empty sender.
     */
    fun toModel(): CommunityForumPostReplyEntity {
        return CommunityForumPostReplyEntity(id, uuid, senderUuid, postId, body, createdAt, updatedAt, deletedAt, senderInfo?.let {
            CommunityForumPostSenderInfoEntity(it.uuid, it.firstName, it.lastName, it.email, it.companyName, it.avatarUrl, it.isContactable, it.isNameHidden)
        })
    }
}
