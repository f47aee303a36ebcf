/*
 * The top-level stop response, holding an optional data wrapper read from the JSON "data" key.
 */
package com.brilatix.entities.shuttle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StopResponseEntity(
    @Json(name = "data") val responseData: StopResponseDataEntity? = null,
) : Serializable
