/*
 * Carries one agreement's uuid, description, required flag and type as read from JSON. Every field
 * is nullable and defaults to null.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OfficeAgreement(
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "is_required")
    val isRequired: Boolean? = null,
    @Json(name = "type")
    val type: String? = null
) : Serializable
