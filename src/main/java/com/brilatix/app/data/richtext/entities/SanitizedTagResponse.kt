/*
 * Wraps the payload found under the JSON key data; the field is nullable and has no default value.
 */
package com.brilatix.app.data.richtext.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class SanitizedTagResponse(@Json(name = "data") val data: SanitizedTagResponseData?) : Serializable
