/*
 * Holds one credential record. Only id is required; the five text fields default to an empty
 * string and isSuspend defaults to null.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi finds CredentialJsonAdapter by name for this class. The JSON key for
 * partNumberFriendlyName is spelled "partnumberFriendlyName".
 */
@JsonClass(generateAdapter = true)
data class Credential(
    @Json(name = "id")
    val id: Long,
    @Json(name = "partNumber")
    val partNumber: String? = "",
    @Json(name = "partnumberFriendlyName")
    val partNumberFriendlyName: String? = "",
    @Json(name = "cardNumber")
    val cardNumber: String? = "",
    @Json(name = "status")
    val status: String? = "",
    @Json(name = "credentialType")
    val credentialType: String? = "",
    @Json(name = "isSuspend")
    val isSuspend: Boolean? = null
) : Serializable
