/*
 * Holds the optional properties of a tracking event as one immutable value that Moshi turns to and
 * from JSON. Each property is nullable with a null default, so any subset can be set and keys
 * missing from the JSON decode to null. Wire keys come only from the @Json names: most are
 * snake_case, while sessionInitiator keeps camelCase, so renaming a Kotlin property leaves the
 * JSON unchanged.
 */
package com.brilatix.app.data.track.entities.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * generateAdapter = true has Moshi's codegen build a JsonAdapter for this class at compile time.
 * With Moshi's default settings, null properties are left out of the written JSON unless
 * serializeNulls is enabled. Serializable lets instances go through Java serialization, which
 * fails at runtime if content holds a non-null value whose type is not Serializable.
 */
@JsonClass(generateAdapter = true)
data class TrackPropertiesV2(
    @Json(name = "screen") val screen: String? = null,
    @Json(name = "sessionInitiator") val sessionInitiator: String? = null,
    @Json(name = "content") val content: TrackPropertiesContentV2? = null,
    @Json(name = "page_view_uuid") val pageViewUuid: String? = null,
    @Json(name = "ordered_array_of_company_uuid") val orderedArrayOfCompanyUuid: List<String>? = null,
    @Json(name = "company_uuid") val companyUuid: String? = null,
    @Json(name = "prior_page_view_uuid") val priorPageViewUuid: String? = null,
    @Json(name = "door_opened") val doorOpened: String? = null,
    @Json(name = "error_type") val errorType: String? = null,
    @Json(name = "scanning_type") val scanningType: String? = null,
    @Json(name = "scan_timestamp") val scanTimestamp: Long? = null,
    @Json(name = "connection_start_timestamp") val connectionStartTimestamp: Long? = null,
    @Json(name = "connection_end_timestamp") val connectionEndTimestamp: Long? = null,
    @Json(name = "onboarding_type") val onboardingType: String? = null,
    @Json(name = "provider") val provider: String? = null,
    @Json(name = "credential_id") val credentialId: String? = null,
    @Json(name = "utility_button_uuid") val utilityButtonUuid: String? = null,
    @Json(name = "app_instance_config_uuid") val appInstanceConfigUuid: String? = null,
    @Json(name = "vertical") val vertical: String? = null,
    @Json(name = "content_uuid") val contentUuid: String? = null,
    @Json(name = "cta_url") val ctaUrl: String? = null,
    @Json(name = "cta_type") val ctaType: String? = null,
    @Json(name = "cta_button_label") val ctaButtonLabel: String? = null,
    @Json(name = "credential_request_status") val credentialRequestStatus: String? = null,
    @Json(name = "invitation_code") val invitationCode: String? = null,
    @Json(name = "onboarding_session_uuid") val onboardingSessionUuid: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "unread") val unread: Boolean? = null,
    @Json(name = "invitation_code_expiration") val invitationCodeExpiration: Long? = null,
    @Json(name = "onboarding_request_timestamp") val onboardingRequestTimestamp: Long? = null,
    @Json(name = "amenity_uuid") val amenityUuid: String? = null
) : Serializable
