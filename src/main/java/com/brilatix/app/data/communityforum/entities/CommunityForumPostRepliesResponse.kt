/*
 * Holds one page of forum post replies read from JSON, together with previous and next string
 * values and a count. Every property is nullable and has a default.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumPostRepliesResponse(
    @Json(name = "data")
    val data: List<CommunityForumPostReply>? = null,
    @Json(name = "previous")
    val previous: String? = String(),
    @Json(name = "next")
    val next: String? = String(),
    @Json(name = "count")
    val count: Int? = 0
) : Serializable
