/*
 * Holds a refresh token string and its expiry, both nullable, read from the JSON keys token and
 * expires_in.
 */
package com.brilatix.app.data.jwt.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JwtV3RefreshToken(
    @Json(name = "token")
    val token: String?,

    @Json(name = "expires_in")
    val expiresIn: Long?
) : Serializable
