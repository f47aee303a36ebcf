/*
 * Request body holding a single required, non-null email string, with no default value.
 */
package com.brilatix.app.data.forgotpassword.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EmailRequest(
    @field:Json(name = "email") val email: String
) : Serializable
