/*
 * A request body carrying a single optional user uuid.
 */
package com.brilatix.entities.communityforum

data class CommunityForumAcceptancesBodyEntity(
    val userUuid: String?
)
