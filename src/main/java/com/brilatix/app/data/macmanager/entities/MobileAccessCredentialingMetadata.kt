/*
 * Holds UI and connection settings for a credentialing integration, read from JSON by Moshi; every
 * field is optional, with showRequestAccessButton defaulting to false and the rest to null.
 */
package com.brilatix.app.data.macmanager.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import onboarding.OnboardingFlowType

/**
 * The JSON key request_credentials_message maps to the property noCredentialsMessage, so code
 * reading it must use that name.
 */
@JsonClass(generateAdapter = true)
data class MobileAccessCredentialingMetadata(
    @Json(name = "onboarding_flow_type") val onboardingFlowType : OnboardingFlowType? = null,
    @Json(name = "request_credentials_message") val noCredentialsMessage : String? = null,
    @Json(name = "show_request_access_button") val showRequestAccessButton : Boolean? = false,
    @Json(name = "access_token") val accessToken : String? = null,
    @Json(name = "server_name") val serverName : String? = null,
    @Json(name = "config_name") val configName : String? = null,
    @Json(name = "site_name") val siteName : String? = null,
    @Json(name = "base_url") val baseUrl : String? = null,
    @Json(name = "origo_uuid") val origoUuid : String? = null,
    @Json(name = "application_id") val applicationId : String? = null,
    @Json(name = "card_image_url") val cardImageUrl : String? = null,
): Serializable
