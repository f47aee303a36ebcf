/*
 * Wraps the session payload under the "data" key, so a body decodes as data, then session, then
 * token.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SessionResponse(
    @Json(name = "data")
    val sessionData: SessionData? = null
) : Serializable
