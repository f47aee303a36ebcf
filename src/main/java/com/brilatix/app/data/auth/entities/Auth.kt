package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import model.AuthModel

/**
 * Neither field has a default, and both are nullable, so missing keys read as null.
 */
@JsonClass(generateAdapter = true)
data class Auth(
    @field:Json(name = "user") val user: UserAuth?,
    @field:Json(name = "token") val token: String?,
): Serializable {

    /**
     * A null user stays null in the domain model, and the token passes through unchanged.
     */
    fun toDomain(): AuthModel = AuthModel(user?.toDomainModel(), token)
}
