/*
 * Holds a signed-up user record, an access token with its expiry, and a nested refresh token, each
 * nullable, so an incomplete response still maps.
 */
package com.brilatix.app.data.jwt.entities

import com.brilatix.app.data.signup.entities.SignUpAuthUser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SignUpV2(
    @Json(name = "user")
    val user: SignUpAuthUser?,

    @Json(name = "token")
    val token: String?,

    @Json(name = "expires_in")
    val expiresIn: Long?,

    @Json(name = "refresh_token")
    val jwtV3RefreshToken: JwtV3RefreshToken?
) : Serializable
