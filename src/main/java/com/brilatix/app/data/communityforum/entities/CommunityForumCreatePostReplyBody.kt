/*
 * Moshi JSON request body for a forum post reply, holding only its text, which is null when
 * absent.
 */
package com.brilatix.app.data.communityforum.entities

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityForumCreatePostReplyBody(
    @Json(name = "body")
    val body: String? = null,
) : Serializable
