/*
 * Wraps one page of forum posts from a JSON response: the post list under data, the current,
 * previous and next values as strings, and a count defaulting to zero.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
internal data class CommunityForumPostResponse(
        @Json(name = "data")
        val data: List<CommunityForumPost>? = null,

        @Json(name = "current")
        val current:String? = "",

        @Json(name = "previous")
        val previous:String? = "",

        @Json(name = "next")
        val next:String? = "",

        @Json(name = "count")
        val count: Int? = 0
) :Serializable
