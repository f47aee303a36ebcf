package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.PermissionModel
import domain.PermissionRoleModel
import domain.RoleModel
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Role(
    @Json(name = "id")
    val id: Long,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "display_name")
    val displayName: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "global")
    val global: Boolean?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "deleted_at")
    val deletedAt: String?,
    @Json(name = "permissions")
    val permissions: List<Permission>?
) : Serializable {
    /**
     * A null permissions list stays null and an empty one maps to an empty list. Within each
     * permission, a null permissionRole stays null; otherwise its two ids are copied into a new
     * PermissionRoleModel.
     */
    fun toDomain() = RoleModel(
        id = this.id,
        uuid = this.uuid,
        name = this.name,
        displayName = this.displayName,
        description = this.description,
        global = this.global,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        deletedAt = this.deletedAt,
        permissions = this.permissions?.map { permission -> PermissionModel(
            id = permission.id,
            name = permission.name,
            displayName = permission.displayName,
            description = permission.description,
            createdAt = permission.createdAt,
            updatedAt = permission.updatedAt,
            deletedAt = permission.deletedAt,
            permissionRole = permission.permissionRole?.let { permissionRole -> PermissionRoleModel(
                permissionId = permissionRole.permissionId,
                roleId = permissionRole.roleId,
            ) },
        ) }
    )
}
