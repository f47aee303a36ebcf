/*
 * Holds an SSO sign-in reply read from JSON with Moshi; only email, uuid and token have defaults,
 * so expiresIn and the refresh token must always be passed.
 */
package com.brilatix.app.data.jwt.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SsoAuthenticateV2(
    @Json(name = "email") val email: String? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "expires_in") val expiresIn: Long?,
    @Json(name = "refresh_token") val jwtV3RefreshToken: JwtV3RefreshToken?
): Serializable
