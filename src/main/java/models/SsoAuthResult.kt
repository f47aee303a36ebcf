/*
 * The email, user uuid and token that authenticate returns.
 */
package models

data class SsoAuthResult(
    val email: String?,
    val uuid: String?,
    val token: String?
)
