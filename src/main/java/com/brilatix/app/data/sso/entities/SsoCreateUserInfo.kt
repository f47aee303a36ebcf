package com.brilatix.app.data.sso.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Uses snake_case keys.
 */
@JsonClass(generateAdapter = true)
data class SsoCreateUserInfo(
    @Json(name = "email") val email: String? = null,
    @Json(name = "building_uuid") val buildingUuid: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "is_term_accepted") val termsAccepted: Boolean? = null,
    @Json(name = "is_email_accepted") val emailAccepted: Boolean? = null
) : Serializable
