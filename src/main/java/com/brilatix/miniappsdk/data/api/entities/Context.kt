package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All five fields are non-null, so the generated adapter rejects a missing or null key instead of
 * defaulting it.
 */
@JsonClass(generateAdapter = true)
data class Context(

    /**
     * The current [User] UUID.
     */
    @Json(name = "user_uuid")
    val userUUID: String,

    /**
     * The current [Building] UUID
     */
    @Json(name = "building_uuid")
    val buildingUUID: String,

    /**
     * The current [App] UUID.
     */
    @Json(name = "app_uuid")
    val appUUID: String,

    /**
     * The current version name of the client application.
     */
    @Json(name = "appver")
    val appver: String,

    /**
     * The current white label identifier of the client application.
     */
    @Json(name = "appwl")
    val appwl: String
)
