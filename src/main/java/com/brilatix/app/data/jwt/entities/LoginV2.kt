/*
 * Holds a user record, an access token with its expiry, and a nested refresh token, all nullable,
 * so any of their JSON keys may be absent.
 */
package com.brilatix.app.data.jwt.entities

import com.brilatix.app.data.auth.entities.UserAuth
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoginV2(
    @Json(name = "user")
    val user: UserAuth?,

    @Json(name = "token")
    val token: String?,

    @Json(name = "expires_in")
    val expiresIn: Long?,

    @Json(name = "refresh_token")
    val jwtV3RefreshToken: JwtV3RefreshToken?
) : Serializable
