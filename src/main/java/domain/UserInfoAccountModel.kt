/*
 * An account id with its landlord, both nullable, and Serializable.
 */
package domain

import java.io.Serializable

data class UserInfoAccountModel(
    val accountId: String?,
    val landlord: String?
) : Serializable
