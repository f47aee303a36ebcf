package model

import domain.RoleModel
import java.io.Serializable

/** The signed-in user as the login answer describes it. */
data class User(
    val id: Long?,
    val uuid: String?,
    val slug: String?,
    val firstName: String?,
    val lastName: String?,
    val description: String?,
    val email: String?,
    val avatarUrl: String?,
    val heroImageUrl: String?,
    val jobTitle: String?,
    val phone: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zipcode: String?,
    val latitude: String?,
    val longitude: String?,
    val twitterHandle: String?,
    val linkedinHandle: String?,
    val angellistHandle: String?,
    val facebookHandle: String?,
    val hidUserId: Int?,
    val website: String?,
    val signupAppBrand: String?,
    val confirmed: Int?,
    val test: Int?,
    val rememberToken: String?,
    val lastSeenIp: String?,
    val lastSeenAt: String?,
    val bornAt: String?,
    val stripeCustomerId: String?,
    val stripeAccountId: String?,
    val layeredAt: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val hqo: Boolean?,
    val roles: List<RoleModel>?
) : Serializable
