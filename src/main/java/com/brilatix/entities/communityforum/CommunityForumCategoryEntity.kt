/*
 * A forum category; only name has no default, so callers must pass it.
 */
package com.brilatix.entities.communityforum

import java.io.Serializable

data class CommunityForumCategoryEntity(
    val id: Long? = null,
    val uuid: String? = null,
    val name: String?,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val deletedAt: String? = null
) : Serializable
