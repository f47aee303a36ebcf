/*
 * Holds four text fields and two flags that are read from and written to JSON under snake_case
 * keys, and is Serializable. A key missing from JSON falls back to an empty string or false.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumProfile(
    @Json(name = "first_name")
    val firstName: String? = "",
    @Json(name = "last_name")
    val lastName: String? = "",
    @Json(name = "email")
    val email: String? = "",
    @Json(name = "avatar_url")
    val avatarUrl: String? = "",
    @Json(name = "is_name_hidden")
    val isNameHidden: Boolean? = false,
    @Json(name = "is_contactable")
    val isContactable: Boolean? = false
) : Serializable {
}
