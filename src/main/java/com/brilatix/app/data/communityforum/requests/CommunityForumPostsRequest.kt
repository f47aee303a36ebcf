package com.brilatix.app.data.communityforum.requests

/** One page of forum posts: [filter] is a category name (all when empty), [offset] counts rows. */
data class CommunityForumPostsRequest(
    val filter: String,
    val offset: Int,
    val subscriptionUuid: String?
)
