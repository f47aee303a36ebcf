/*
 * Holds a permission id and a role id as nullable Longs under snake_case JSON keys.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PermissionRole(
    @field:Json(name = "permission_id") val permissionId: Long?,
    @field:Json(name = "role_id") val roleId: Long?,
): Serializable
