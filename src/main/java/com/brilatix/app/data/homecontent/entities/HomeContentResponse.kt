/*
 * Top-level envelope for the home content payload, holding an optional HomeContentData under the
 * JSON key data.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeContentResponse(
    @Json(name = "data") val data: HomeContentData? = null
) : Serializable
