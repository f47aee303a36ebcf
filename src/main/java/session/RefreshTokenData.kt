/*
 * A refresh token with its lifetime, carried inside an SsoSession.
 */
package session

data class RefreshTokenData(
    val token: String?,
    val expiresIn: Long?
)
