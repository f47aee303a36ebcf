/*
 * Holds the nested session object under "session", null when absent or JSON null.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SessionData(
    @Json(name = "session")
    val session: Session? = null
) : Serializable
