/*
 * Password, names and avatar stay mutable so later sign-up steps can fill them in on the same
 * object before it becomes a registration request.
 */
package com.brilatix.entities.signup

import com.brilatix.app.data.signup.entities.SignUpRequest
import java.io.Serializable

/** What the sign-up screens collect, step by step, before the account is registered. */
data class SignUpEntity(
    val email: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    val buildingId: Long? = null,
    val buildingUuid: String? = null,
    val userType: Int? = null,
    var avatarUrl: String? = null
) : Serializable {

    /**
     * Copies every field one to one, nulls included; only userType changes name, to userTypeId.
     */
    fun toDataEntity(): SignUpRequest = SignUpRequest(
        email = email,
        password = password,
        firstName = firstName,
        lastName = lastName,
        buildingId = buildingId,
        buildingUuid = buildingUuid,
        userTypeId = userType,
        avatarUrl = avatarUrl
    )
}
