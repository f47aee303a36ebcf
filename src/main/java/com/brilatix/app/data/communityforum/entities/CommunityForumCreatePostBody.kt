/*
 * Moshi JSON request body for a new forum post: a category name, a subject and a body. A missing
 * category name defaults to empty and the other two to null.
 */
package com.brilatix.app.data.communityforum.entities

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityForumCreatePostBody(
    @Json(name = "category_name")
    val categoryName: String? = "",
    @Json(name = "subject")
    val subject: String? = null,
    @Json(name = "body")
    val body: String? = null
) : Serializable
