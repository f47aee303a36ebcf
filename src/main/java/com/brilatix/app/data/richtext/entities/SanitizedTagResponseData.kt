/*
 * Holds the list read from the sanitized_tags JSON key, defaulting to an empty list when that key
 * is absent.
 */
package com.brilatix.app.data.richtext.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class SanitizedTagResponseData(@Json(name = "sanitized_tags") val sanitizedTags: List<SanitizedTag> = emptyList()) : Serializable
