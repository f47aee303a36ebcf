/*
 * Wraps a single post_uuid string for JSON, defaulting to an empty string when the key is absent.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumUpdatePostEmailedStatusBody(
        @Json(name = "post_uuid")
        val postUuid: String? = ""
): Serializable
