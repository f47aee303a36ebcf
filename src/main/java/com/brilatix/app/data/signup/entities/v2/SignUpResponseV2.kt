/*
 * Holds the sign-up reply that Moshi reads: six required Boolean flags mapped from snake_case JSON
 * names, plus an optional createdBy. The class is java.io.Serializable.
 */
package com.brilatix.app.data.signup.entities.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import model.CreatedBy

@JsonClass(generateAdapter = true)
data class SignUpResponseV2(
    @Json(name = "confirmed") val confirmed: Boolean,
    @Json(name = "deactivated") val deactivated: Boolean,
    @Json(name = "email") val email: Boolean,
    @Json(name = "first_name") val firstName: Boolean,
    @Json(name = "last_name") val lastName: Boolean,
    @Json(name = "terms_accepted") val termsAccepted: Boolean,
    @Json(name = "created_by") val createdBy: CreatedBy?
): Serializable
