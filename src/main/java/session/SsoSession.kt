package session

/** The session an SSO sign-in opened; [expiresIn] in seconds. */
data class SsoSession(
    val email: String?,
    val uuid: String?,
    val token: String?,
    val expiresIn: Long?,
    val jwtV3RefreshToken: RefreshTokenData?
)
