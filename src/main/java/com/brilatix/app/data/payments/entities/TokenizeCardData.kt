/*
 * Holds one non-null string mapped to the JSON key token. Moshi generates its adapter, and the
 * class is Java-serializable.
 */
package com.brilatix.app.data.payments.entities

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class TokenizeCardData(
    @Json(name = "token")
    val token: String,
): Serializable
