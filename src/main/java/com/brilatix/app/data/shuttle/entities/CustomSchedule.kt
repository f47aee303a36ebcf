/*
 * Holds one optional time string, read from the JSON key "time", and is Java-serializable.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CustomSchedule(
    @Json(name = "time")
    val time: String? = null
) : Serializable
