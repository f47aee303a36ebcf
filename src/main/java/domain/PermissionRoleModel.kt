/*
 * Links a permission id to a role id; both are nullable.
 */
package domain

import java.io.Serializable

data class PermissionRoleModel(
    val permissionId: Long?,
    val roleId: Long?
) : Serializable
