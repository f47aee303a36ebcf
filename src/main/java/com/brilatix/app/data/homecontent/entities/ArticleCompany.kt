/*
 * Holds the company attached to an article as Moshi reads it from JSON; Serializable lets an
 * instance be passed whole.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only id is required. A missing string key takes the empty-string default, while an explicit JSON
 * null stays null.
 */
@JsonClass(generateAdapter = true)
data class ArticleCompany(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String? = "",
    @Json(name = "uuid") val uuid: String? = "",
    @Json(name = "statement_descriptor") val statementDescriptor: String? = "",
    @Json(name = "logo_url") val logoUrl: String? = "",
) : Serializable
