/*
 * Holds one OIDC provider record read through Moshi; every property is nullable with a null
 * default, so any key may be missing or null, and some property names keep the JSON snake_case
 * spelling.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OIDCProvider(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "redirect_uri") val redirect_uri: String? = null,
    @Json(name = "issuer") val issuer: String? = null,
    @Json(name = "client_id") val client_id: String? = null,
    @Json(name = "client_secret") val client_secret: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "callback_uri") val callbackUri: String? = null
): Serializable
