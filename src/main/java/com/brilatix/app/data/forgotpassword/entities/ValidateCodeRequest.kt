/*
 * Request body pairing a required integer code with a required email; neither may be null.
 */
package com.brilatix.app.data.forgotpassword.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ValidateCodeRequest(
    @field:Json(name = "code") val code: Int,
    @field:Json(name = "email") val email: String
) : Serializable
