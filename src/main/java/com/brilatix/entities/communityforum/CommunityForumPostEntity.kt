/*
 * Serializable, so it can be put in a Bundle; it nests sender info and category entities, which
 * are Serializable too.
 */
package com.brilatix.entities.communityforum

import java.io.Serializable

data class CommunityForumPostEntity(
    val uuid: String?,
    val senderInfo: CommunityForumPostSenderInfoEntity?,
    val createdAt: String?,
    val categoryId: Long?,
    val body: String?,
    val subject: String?,
    val replyCount: Int?,
    val category: CommunityForumCategoryEntity?,
    val emailedAt: String?
) : Serializable
