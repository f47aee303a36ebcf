/*
 * Holds the single status field of a response; the field has no default and cannot be null, so it
 * must be present in the JSON.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import status.ResponseStatus

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class StatusResponse(
    @Json(name = "status")
    val status: ResponseStatus,
) : Serializable
