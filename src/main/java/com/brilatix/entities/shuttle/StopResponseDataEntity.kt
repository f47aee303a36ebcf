/*
 * Wraps an optional stop read from the JSON "stop" key, kept Java-serializable.
 */
package com.brilatix.entities.shuttle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable


@JsonClass(generateAdapter = true)
data class StopResponseDataEntity(
    @Json(name = "stop") val stop: StopEntity? = null,
) : Serializable
