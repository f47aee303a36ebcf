/*
 * Holds one optional URL under the "url" key, defaulting to null.
 */
package com.brilatix.modules.main.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BranchSdkModule(
    @Json(name = "url")
    val url: String? = null
) : Serializable
