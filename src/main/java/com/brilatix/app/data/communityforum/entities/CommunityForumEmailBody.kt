/*
 * Holds the recipient, body and subject of a forum email as a Moshi-serializable value; each
 * property defaults to a new String() when omitted.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumEmailBody(
    @Json(name = "to")
    val to: String? = String(),
    @Json(name = "body")
    val body: String? = String(),
    @Json(name = "subject")
    val subject: String? = String()
) : Serializable
