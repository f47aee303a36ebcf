/*
 * Moshi model mapping the contents key to a nullable CategoryInfo list that defaults to empty when
 * the key is absent.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PromotedArticleContent(@Json(name = "contents") val contents: List<CategoryInfo>? = listOf()) :
        Serializable
