/*
 * Models one forum post as it arrives in JSON, with optional nested sender and category objects.
 * toItem converts the post into the CommunityForumPostEntity domain type. Every property is
 * nullable and has a default, so a partial payload still deserializes.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.communityforum.CommunityForumPostSenderInfoEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumPost(
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "senderInfo")
    val senderInfo: CommunityForumPostSenderInfo? = null,
    @Json(name = "created_at")
    val createdAt: String? = String(),
    @Json(name = "category_id")
    val categoryId: Long? = null,
    @Json(name = "reply_count")
    val replyCount: Int? = 0,
    @Json(name = "body")
    val body: String? = String(),
    @Json(name = "subject")
    val subject: String? = String(),
    @Json(name = "category")
    val category: CommunityForumCategory? = null,
    @Json(name = "emailed_at")
    val emailedAt: String? = String()
) : Serializable {

    /**
     * Copies each property across unchanged. The nested sender and category are mapped to their
     * entity types only when present, so a null sender or category stays null in the result.
     */
    fun toItem() =
        CommunityForumPostEntity(
            uuid = uuid,
            senderInfo = senderInfo?.let {
                // The sender fields map one to one, with no conversion or defaulting applied.
                CommunityForumPostSenderInfoEntity(
                    uuid = it.uuid,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    email = it.email,
                    companyName = it.companyName,
                    avatarUrl = it.avatarUrl,
                    isContactable = it.isContactable,
                    isNameHidden = it.isNameHidden
                )
            },
            createdAt = createdAt,
            categoryId = categoryId,
            body = body,
            subject = subject,
            replyCount = replyCount,
            category = category?.let {
                // A category is rebuilt field by field from the nested object's id, uuid, name and
                // timestamps.
                CommunityForumCategoryEntity(
                    id = it.id,
                    uuid = it.uuid,
                    name = it.name,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    deletedAt = it.deletedAt
                )
            }
            ,
            emailedAt = emailedAt
        )
}
