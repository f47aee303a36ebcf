/*
 * Holds one organization vertical as read from JSON; every property is nullable, so absent or null
 * keys leave fields null instead of failing.
 */
package com.brilatix.livesafe.data.organizations.entities

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Key names here must match those spelled out in OrganizationVerticalJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class OrganizationVertical(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "api_code")
    val apiCode: String?,
    @Json(name = "vertical_id")
    val verticalId: Int?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "deleted_at")
    val deletedAt: String?
) : Serializable
