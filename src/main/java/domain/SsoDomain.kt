package domain

/** The SSO set-up of an email domain: its transaction and the identity providers it offers. */
data class SsoDomain(
    val domain: String?,
    val transactionUuid: String?,
    val ssoRequired: Boolean?,
    val oidcProviders: List<OidcProviderDomain>?,
    val samlProviders: List<SamlProviderDomain>?
)
