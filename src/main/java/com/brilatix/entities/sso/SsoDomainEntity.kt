package com.brilatix.entities.sso

import java.io.Serializable

/** The SSO set-up of an email domain. */
data class SsoDomainEntity(
    val domain: String?,
    val transactionUuid: String?,
    val ssoRequired: Boolean?,
    val oidcProviders: List<OIDCProviderEntity>?,
    val samlProviders: List<SamlProviderEntity>?
) : Serializable
