package com.brilatix.entities.communityforum

/** A new post: its [category] name, its [topic] (the post's subject line) and its [subject] (the text). */
data class CommunityForumCreatePostBodyEntity(
    val category: String?,
    val topic: String?,
    val subject: String?
)
