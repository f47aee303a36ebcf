/*
 * Holds an approval status read from JSON: numeric id, uuid, description and name, each nullable
 * with a null default.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OfficeApprovalStatus(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Serializable
