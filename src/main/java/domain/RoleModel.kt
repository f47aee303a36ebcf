/*
 * A role and its permissions; only id is required, and the nested permissions are Serializable
 * too.
 */
package domain

import java.io.Serializable

data class RoleModel(
    val id: Long,
    val uuid: String?,
    val name: String?,
    val displayName: String?,
    val description: String?,
    val global: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val permissions: List<PermissionModel>?
) : Serializable
