/*
 * A permission with its role link; it is Serializable, as is the nested PermissionRoleModel.
 */
package domain

import java.io.Serializable

data class PermissionModel(
    val id: Long,
    val name: String?,
    val displayName: String?,
    val description: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val permissionRole: PermissionRoleModel?
) : Serializable
