package domain

import java.io.Serializable

/** The user a sign-up created. */
data class SignUpUser(
    val avatarUrl: String?,
    val confirmed: Boolean?,
    val createdAt: String?,
    val email: String?,
    val firstName: String?,
    val heroImageUrl: String?,
    val id: Long?,
    val lastName: String?,
    val password: String?,
    val signUpAppBrand: String?,
    val slug: String?,
    val test: Boolean?,
    val updatedAt: String?,
    val uuid: String?
) : Serializable
