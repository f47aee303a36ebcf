package com.brilatix.app.domain.communityforum.entities

/** A user's acceptance of the forum's terms ([postId] when given for one post). */
data class CommunityForumAcceptance(
    val postId: String?,
    val userId: String?
)
