/*
 * Moshi model pairing a UUID with a server name, read from JSON keys UUID and ServerName.
 */
package com.ixtarex.stidcontroller.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UUIDResponse(
    @Json(name = "UUID") val uuid: String,
    @Json(name = "ServerName") val serverName: String
) : Serializable
