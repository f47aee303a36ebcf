/*
 * Describes the sender of a forum post or reply as parsed from JSON with snake_case keys. Strings
 * default to empty and both flags default to false, while uuid defaults to null.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommunityForumPostSenderInfo(
        @Json(name = "uuid")
        val uuid: String? = null,

        @Json(name = "first_name")
        val firstName: String? = "",

        @Json(name = "last_name")
        val lastName: String? = "",

        @Json(name = "email")
        val email: String? = "",

        @Json(name = "company_name")
        val companyName: String? = "",

        @Json(name = "avatar_url")
        val avatarUrl: String? = "",

        @Json(name = "is_contactable")
        val isContactable: Boolean? = false,

        @Json(name = "is_name_hidden")
        val isNameHidden: Boolean? = false
) : Serializable
