/*
 * Describes an error payload read from JSON, in which the keys "error" and "statusCode" both
 * default to null when absent.
 */
package com.brilatix.app.data.signup.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ObjectMessage(
    @Json(name = "error") val error: String? = null,
    @Json(name = "statusCode") val statusCode: Int? = null
) : Serializable
