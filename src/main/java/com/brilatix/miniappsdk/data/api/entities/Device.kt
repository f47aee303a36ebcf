package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Details about the [User]'s device.
 */
@JsonClass(generateAdapter = true)
data class Device(

    /**
     * The name of the [User]'s carrier (if any).
     */
    @Json(name = "carrier")
    val carrier: String,

    /**
     * The identifier of the [User]'s device make, ie. Samsung.
     */
    @Json(name = "make")
    val make: String,

    /**
     * The identifier of the [User]'s device model, ie. Galaxy S8+.
     */
    @Json(name = "model")
    val model: String,

    /**
     * The version of the client application.
     */
    @Json(name = "ver")
    val ver: String,

    /**
     * The [User]'s operating system, ie. Android/iOS.
     */
    @Json(name = "os")
    val os: String,

    /**
     * The version of the operating system, ie. 7.0
     */
    @Json(name = "osver")
    val osver: String
)
