/*
 * Nested UI metadata from JSON: two nullable strings and a nullable integer timeout, all
 * defaulting to null when absent.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UiMetadata(
    @Json(name = "helix_auth_link") val helixAuthLink: String? = null,
    @Json(name = "success_auth_url") val successAuthUrl: String? = null,
    @Json(name = "timeout") val timeout: Int? = null
) : Serializable
