/*
 * A request body holding a reply's text, which may be null.
 */
package com.brilatix.entities.communityforum

data class CommunityForumCreatePostReplyBodyEntity(
    val body: String?
)
