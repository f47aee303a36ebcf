package com.brilatix.app.domain.communityforum.entities

/** An email to a post's author. */
data class CommunityForumEmail(
    val email: String?,
    val body: String?,
    val subject: String?
)
