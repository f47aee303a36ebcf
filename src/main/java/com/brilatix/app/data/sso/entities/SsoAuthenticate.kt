/*
 * Holds an email, a uuid and a token, all optional, which Moshi reads from and writes to JSON
 * under the same key names.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SsoAuthenticate(
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "token")
    val token: String? = null
) : Serializable
