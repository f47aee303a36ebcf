/*
 * Holds the path returned after an image upload, which is null when the response omits it.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UploadImageResponse (
    @Json(name = "path")
    val path: String? = null,
) : Serializable
