/*
 * Describes a permission read from JSON, with a required numeric id and optional name, display
 * text, description, timestamps kept as strings, and a nested PermissionRole under the capitalised
 * key "PermissionRole".
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Permission(
    @field:Json(name = "id") val id: Long,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "display_name") val displayName: String?,
    @field:Json(name = "description") val description: String?,
    @field:Json(name = "created_at") val createdAt: String?,
    @field:Json(name = "updated_at") val updatedAt: String?,
    @field:Json(name = "deleted_at") val deletedAt: String?,
    @field:Json(name = "PermissionRole") val permissionRole: PermissionRole?,
): Serializable
