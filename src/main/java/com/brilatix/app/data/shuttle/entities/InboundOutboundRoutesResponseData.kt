/*
 * Holds the optional Path found under the JSON key "path", and is Java-serializable.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InboundOutboundRoutesResponseData(
    @Json(name = "path")
    val path: Path? = null
) : Serializable
