/*
 * Holds one OIDC identity provider's settings as offered by an SsoDomain; every field may be null.
 */
package domain

data class OidcProviderDomain(
    val id: Int?,
    val uuid: String?,
    val name: String?,
    val redirectUri: String?,
    val issuer: String?,
    val clientId: String?,
    val clientSecret: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val callbackUri: String?
)
