package com.brilatix.app.data.userinfo.entities

import com.brilatix.app.data.auth.entities.Role
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import domain.UserInfoAccountModel
import com.brilatix.entities.userinfo.UserInfoEntity

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "id")
    val id: Long,
    @Json(name = "uuid")
    val uuid: String? = "",
    @Json(name = "slug")
    val slug: String? = "",
    @Json(name = "first_name")
    val firstName: String? = "",
    @Json(name = "last_name")
    val lastName: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "email")
    val email: String? = "",
    @Json(name = "avatar_url")
    val avatarUrl: String? = "",
    @Json(name = "hero_image_url")
    val heroImageUrl: String? = "",
    @Json(name = "company_uuid")
    val companyUuid: String? = "",
    @Json(name = "job_title")
    val jobTitle: String? = "",
    @Json(name = "phone")
    val phone: String? = "",
    @Json(name = "address_1")
    val address1: String? = "",
    @Json(name = "address_2")
    val address2: String? = "",
    @Json(name = "city")
    val city: String? = "",
    @Json(name = "state")
    val state: String? = "",
    @Json(name = "zipcode")
    val zipCode: String? = "",
    @Json(name = "latitude")
    val latitude: String? = "",
    @Json(name = "longitude")
    val longitude: String? = "",
    @Json(name = "twitter_handle")
    val twitterHandle: String? = "",
    @Json(name = "linkedin_handle")
    val linkedInHandle: String? = "",
    @Json(name = "angellist_handle")
    val angelListHandle: String? = "",
    @Json(name = "facebook_handle")
    val facebookHandle: String? = "",
    @Json(name = "hid_user_id")
    val hidUserId: Long? = 0,
    @Json(name = "website")
    val website: String? = "",
    @Json(name = "signup_app_brand")
    val signUpAppBrand: String? = "",
    @Json(name = "confirmed")
    val confirmed: Int? = 0,
    @Json(name = "test")
    val test: Int? = 0,
    @Json(name = "remember_token")
    val rememberToken: String? = "",
    @Json(name = "last_seen_ip")
    val lastSeenIp: String? = "",
    @Json(name = "last_seen_at")
    val lastSeenAt: String? = "",
    @Json(name = "born_at")
    val bornAt: String? = "",
    @Json(name = "stripe_customer_id")
    val stripeCustomerId: String? = "",
    @Json(name = "stripe_account_id")
    val stripeAccountId: String? = null,
    @Json(name = "layered_at")
    val layeredAt: String? = "",
    @Json(name = "created_at")
    val createdAt: String? = "",
    @Json(name = "updated_at")
    val updatedAt: String? = "",
    @Json(name = "deleted_at")
    val deletedAt: String? = "",
    @Json(name = "hqo")
    val hqo: Boolean? = false,
    @Json(name = "pm")
    val pm: Boolean? = false,
    @Json(name = "roles")
    val roles: List<Role>? = emptyList(),
    @Json(name = "default_building_uuid")
    val defaultBuildingUuid: String? = "",
    @Json(name = "account")
    val account: UserInfoAccount? = null,

    val selectedBuildingUuid: String? = null,
    val selectedPaymentId: Long? = null,

    @Json(name = "terms_accepted")
    val termsAccepted: Boolean? = false,
    @Json(name = "email_accepted")
    val emailAccepted: Boolean? = false
): Serializable {
    fun toDomainModel() = UserInfoEntity(
        id = id,
        uuid = uuid,
        slug = slug,
        firstName = firstName,
        lastName = lastName,
        description = description,
        email = email,
        avatarUrl = avatarUrl,
        heroImageUrl = heroImageUrl,
        companyUuid = companyUuid,
        jobTitle = jobTitle,
        phone = phone,
        address1 = address1,
        address2 = address2,
        city = city,
        state = state,
        zipCode = zipCode,
        latitude = latitude,
        longitude = longitude,
        twitterHandle = twitterHandle,
        linkedInHandle = linkedInHandle,
        angelListHandle = angelListHandle,
        facebookHandle = facebookHandle,
        hidUserId = hidUserId,
        website = website,
        signUpAppBrand = signUpAppBrand,
        confirmed = confirmed,
        test = test,
        rememberToken = rememberToken,
        lastSeenIp = lastSeenIp,
        lastSeenAt = lastSeenAt,
        bornAt = bornAt,
        stripeCustomerId = stripeCustomerId,
        stripeAccountId = stripeAccountId,
        layeredAt = layeredAt,
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        hqo = hqo,
        pm = pm,
        roles = roles?.map { it.toDomain() },
        defaultBuildingUuid = defaultBuildingUuid,
        account = account?.let {
            // Only the account's id and landlord are carried over, with id stored as accountId,
            // and a missing account gives a null account model.
            UserInfoAccountModel(
                accountId = it.id,
                landlord = it.landlord
            )
        },
        selectedBuildingUuid = selectedBuildingUuid,
        selectedPaymentId = selectedPaymentId,
        termsAccepted = termsAccepted,
        emailAccepted = emailAccepted
    )
}
