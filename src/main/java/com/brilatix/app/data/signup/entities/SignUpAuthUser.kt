/*
 * Carries the user object from a sign-up response, with every field nullable, and copies it into
 * the domain SignUpUser.
 */
package com.brilatix.app.data.signup.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.SignUpUser
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SignUpAuthUser(
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "confirmed") val confirmed: Boolean?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "hero_image_url") val heroImageUrl: String?,
    @Json(name = "id") val id: Long?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "password") val password: String?,
    @Json(name = "signup_app_brand") val signUpAppBrand: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "test") val test: Boolean?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "uuid") val uuid: String?
) : Serializable {
    /**
     * Arguments are passed by position in declaration order. Reordering the parameters of either
     * this class or SignUpUser would therefore silently swap values of the same type, for example
     * email and firstName among this class's eleven String fields.
     */
    fun toModel(): SignUpUser {
        return SignUpUser(
            avatarUrl,
            confirmed,
            createdAt,
            email,
            firstName,
            heroImageUrl,
            id,
            lastName,
            password,
            signUpAppBrand,
            slug,
            test,
            updatedAt,
            uuid
        )
    }
}
