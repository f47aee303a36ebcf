/*
 * Carries the email and password JSON fields, both as non-null strings.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
)
