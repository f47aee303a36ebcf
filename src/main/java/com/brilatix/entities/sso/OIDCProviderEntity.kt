package com.brilatix.entities.sso

import java.io.Serializable

/** An OpenID Connect identity provider; [key] is its uuid. */
data class OIDCProviderEntity(
    val name: String?,
    val key: String
) : Serializable
