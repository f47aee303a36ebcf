/*
 * Same sign-up reply shape as SignUpResponse, but message is a structured ObjectMessage; every
 * field is nullable, defaults to null and has a generated adapter.
 */
package com.brilatix.app.data.signup.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SignUpResponseWithObjectMessage(
    @Json(name = "message") val message: ObjectMessage? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "statusCode") val statusCode: Int? = null,
    @Json(name = "timestamp") val timestamp: String? = null
) : Serializable
