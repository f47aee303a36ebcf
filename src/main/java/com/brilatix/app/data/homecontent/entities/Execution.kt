/*
 * Wraps an optional resolver list, read from the "resolvers" key, that defaults to an empty list.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Execution(
    @Json(name = "resolvers")
    val resolvers: List<Resolver>? = emptyList(),
) : Serializable
