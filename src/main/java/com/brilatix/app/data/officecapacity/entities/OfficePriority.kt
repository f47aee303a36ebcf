/*
 * Holds an office priority's id, uuid, description and name, each mapped to the JSON key of the
 * same name and null when that key is absent.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OfficePriority(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "name") val name: String? = null
) : Serializable
