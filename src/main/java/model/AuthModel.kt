/*
 * Pairs the signed-in user with the token from login, both nullable.
 */
package model

import java.io.Serializable

data class AuthModel(
    val user: User?,
    val token: String?
) : Serializable
