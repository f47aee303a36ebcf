/*
 * Holds a trace summary: an integer version, start and end time strings, a long duration, and a
 * nested Execution. Each is nullable with a default for absent keys.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class Tracing(
    @Json(name = "version")
    val version: Int? = 0,
    @Json(name = "startTime")
    val startTime: String? = "",
    @Json(name = "endTime")
    val endTime: String? = "",
    @Json(name = "duration")
    val duration: Long? = 0,
    @Json(name = "execution")
    val execution: Execution? = null
) : Serializable
