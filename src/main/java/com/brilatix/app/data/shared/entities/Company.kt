/*
 * Holds a company read from JSON by Moshi: the id key is required and fills companyId, while name,
 * __typename and uuid fall back to empty strings.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class Company(
    @Json(name = "id") val companyId: Long,
    @Json(name = "name") val name: String? = "",
    @Json(name = "__typename") val typename: String? = "",
    @Json(name = "uuid") val uuid: String? = ""
) : Serializable
