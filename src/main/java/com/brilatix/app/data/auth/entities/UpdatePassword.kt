/*
 * Carries the current and new password as required strings under the JSON keys password and
 * new_password.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePassword(
        @Json(name = "password")
        val password: String,
        @Json(name = "new_password")
        val newPassword: String
)
