/*
 * Wraps one non-null email string, read and written under the key "email".
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateEmail(
    @Json(name = "email") val email: String,

    )
