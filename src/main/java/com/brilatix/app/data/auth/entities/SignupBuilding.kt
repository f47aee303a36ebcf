/*
 * Holds a building's id, uuid, name and image URL. Each field is nullable so absent JSON keys are
 * allowed, and the class is Serializable for java.io serialization.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SignupBuilding(
        @Json(name = "id")
        val id: Long?,
        @Json(name = "uuid")
        val uuid: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "image_url")
        val imageUrl: String?)
    : Serializable
