/*
 * Holds the optional "previous" and "next" paging strings, each null by default and serializable.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CompanyPaging(
    @Json(name = "previous")
    val previous: String? = null,

    @Json(name = "next")
    val next: String? = null

) : Serializable
