/*
 * Holds a sign-up reply's message, path, status code and timestamp, each nullable and defaulting
 * to null, with a Moshi-generated adapter.
 */
package com.brilatix.app.data.signup.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SignUpResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "statusCode") val statusCode: Int? = null,
    @Json(name = "timestamp") val timestamp: String? = null
) : Serializable
