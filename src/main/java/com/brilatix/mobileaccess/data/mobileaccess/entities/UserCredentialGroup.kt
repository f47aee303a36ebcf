/*
 * Holds one credential group's id and name, both optional and null by default.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import java.io.Serializable

data class UserCredentialGroup(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null
) : Serializable
