/*
 * Holds a user's numeric id, which has no default and so must be present in JSON.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: Long
): Serializable
