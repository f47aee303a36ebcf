/*
 * Moshi JSON payload of a uuid and a user_id. A missing uuid defaults to empty and a missing
 * user_id to null.
 */
package com.brilatix.app.data.communityforum.entities

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityForumAcceptancesBody(
    @Json(name = "uuid")
    val uuid: String? = "",
    @Json(name = "user_id")
    val userUuid: String? = null
) : Serializable
