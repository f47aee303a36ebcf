/*
 * Holds the registration payload, which Moshi writes with snake_case keys through a generated
 * adapter, and maps it to the domain SignUpEntity. Every field defaults to null, so a request can
 * be built with only some values set.
 */
package com.brilatix.app.data.signup.entities

import com.brilatix.entities.signup.SignUpEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SignUpRequest(
    @Json(name = "email") val email: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "building_id") val buildingId: Long? = null,
    @Json(name = "building_uuid") val buildingUuid: String? = null,
    @Json(name = "user_type_id") val userTypeId: Int? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
    @Json(name = "is_term_accepted") val isTermAccepted: Boolean? = null,
    @Json(name = "is_email_accepted") val isEmailAccepted: Boolean? = null
) : Serializable {

    /**
     * Copies eight fields, renaming userTypeId to userType. isTermAccepted and isEmailAccepted are
     * not passed on, so those flags never reach the domain entity.
     */
    fun toDomainEntity(): SignUpEntity =
        SignUpEntity(
            email = email,
            password = password,
            firstName = firstName,
            lastName = lastName,
            buildingId = buildingId,
            buildingUuid = buildingUuid,
            userType = userTypeId,
            avatarUrl = avatarUrl
        )
}
