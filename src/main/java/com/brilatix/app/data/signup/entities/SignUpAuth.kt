/*
 * Holds a sign-up response's token and user as read from JSON, and maps them to the domain entity.
 */
package com.brilatix.app.data.signup.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.brilatix.entities.signup.SignUpAuthEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SignUpAuth(
    @Json(name = "token") val token: String?,
    @Json(name = "user") val user: SignUpAuthUser?
) : Serializable {

    /**
     * A null user stays null rather than being mapped.
     */
    fun toDomainEntity(): SignUpAuthEntity = SignUpAuthEntity(token, user?.toModel())
}
