/*
 * Request body with a numeric code, an email and a new password, all required and non-null; the
 * password uses the key new_password.
 */
package com.brilatix.app.data.forgotpassword.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ForgotPasswordRequest(
    @field:Json(name = "code") val code: Int,
    @field:Json(name = "email") val email: String,
    @field:Json(name = "new_password") val newPassword: String
) : Serializable
