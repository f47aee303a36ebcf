/*
 * Holds one SAML identity provider's settings as offered by an SsoDomain; every field may be null.
 */
package domain

data class SamlProviderDomain(
    val uuid: String?,
    val name: String?,
    val idpEntityId: String?,
    val singleSignonService: String?,
    val singleSignoutService: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val issuerId: String?,
    val relayState: String?,
    val callbackUri: String?
)
