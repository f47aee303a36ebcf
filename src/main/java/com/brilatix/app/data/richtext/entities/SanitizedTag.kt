/*
 * Holds one tag as nullable uuid and tag strings, each defaulting to empty and mapped to JSON keys
 * of the same name.
 */
package com.brilatix.app.data.richtext.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class SanitizedTag(@Json(name = "uuid") val uuid: String? = "",
                        @Json(name = "tag") val tag: String? = "") : Serializable
