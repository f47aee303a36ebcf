/*
 * Wraps an optional PromotedArticleContent read from the JSON key "data", which is null when the
 * key is absent.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class PromotedArticleContentData(
    @Json(name = "data")
    val data: PromotedArticleContent? = null
) : Serializable
