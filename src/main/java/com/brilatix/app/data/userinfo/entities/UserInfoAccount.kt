/*
 * Pairs a nullable id and landlord string, read from and written to JSON keys of the same names by
 * a Moshi-generated adapter.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserInfoAccount(
    @Json(name = "id")
    val id: String?,
    @Json(name = "landlord")
    val landlord: String?
) : Serializable
