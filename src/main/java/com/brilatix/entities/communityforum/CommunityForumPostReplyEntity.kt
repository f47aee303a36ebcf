/*
 * A reply linked to its post by postId; Serializable, as is its nested sender info.
 */
package com.brilatix.entities.communityforum

import java.io.Serializable

data class CommunityForumPostReplyEntity(
    val id: Long?,
    val uuid: String?,
    val senderUuid: String?,
    val postId: Long?,
    val body: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val senderInfo: CommunityForumPostSenderInfoEntity?
) : Serializable
