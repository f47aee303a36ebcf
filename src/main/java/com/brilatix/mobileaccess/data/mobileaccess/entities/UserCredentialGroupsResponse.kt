/*
 * Wraps the list of credential groups found under "data", which is null when the key is absent.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserCredentialGroupsResponse(
    @Json(name = "data") val data: List<UserCredentialGroup>? = null
) : Serializable
