package com.brilatix.entities.sso

import java.io.Serializable

/** A SAML identity provider; [key] is its uuid. */
data class SamlProviderEntity(
    val name: String?,
    val key: String
) : Serializable
