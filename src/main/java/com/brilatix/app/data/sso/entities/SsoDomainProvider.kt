/*
 * Holds the SSO domain response and converts it to the domain-layer SsoDomain. Scalar fields are
 * copied as they are, and each OIDC and SAML provider entry is mapped field by field to its domain
 * counterpart.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import domain.OidcProviderDomain
import domain.SamlProviderDomain
import domain.SsoDomain

/**
 * SSO domain provider response.
 */
@JsonClass(generateAdapter = true)
data class SsoDomainProvider(
    @Json(name = "domain")
    val domain: String? = null,
    @Json(name = "transaction_uuid")
    val transactionUuid: String? = null,
    @Json(name = "sso_required")
    val ssoRequired: Boolean? = null,
    @Json(name = "oidc_providers")
    val oidcProviders: List<OIDCProvider>? = null,
    @Json(name = "saml_providers")
    val samlProviders: List<SamlProvider>? = null
) : Serializable {
    /**
     * A null provider list stays null and an empty list becomes an empty list, so callers can
     * still tell a missing key from an empty array.
     */
    fun toDomain(): SsoDomain = SsoDomain(
        domain = domain,
        transactionUuid = transactionUuid,
        ssoRequired = ssoRequired,
        oidcProviders = oidcProviders?.map {
            // Snake_case properties such as redirect_uri and client_id are renamed to camelCase on
            // the domain side. Nothing is validated or given a default here.
            OidcProviderDomain(
                id = it.id,
                uuid = it.uuid,
                name = it.name,
                redirectUri = it.redirect_uri,
                issuer = it.issuer,
                clientId = it.client_id,
                clientSecret = it.client_secret,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                callbackUri = it.callbackUri
            )
        },
        samlProviders = samlProviders?.map {
            // SAML entries copy all ten fields that the SamlProvider adapter reads, in the same
            // order.
            SamlProviderDomain(
                uuid = it.uuid,
                name = it.name,
                idpEntityId = it.idpEntityId,
                singleSignonService = it.singleSignonService,
                singleSignoutService = it.singleSignoutService,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                issuerId = it.issuerId,
                relayState = it.relayState,
                callbackUri = it.callbackUri
            )
        }
    )
}
