/*
 * Top-level response shape: the companies wrapper under data, plus total, count and paging, each
 * nullable and defaulted when its key is absent.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CompanyData(
    @Json(name = "data")
    val data: CompaniesList? = null,
    @Json(name = "total")
    val total: Int? = 0,
    @Json(name = "count")
    val count: Int? = 0,
    @Json(name = "paging")
    val paging: CompanyPaging? = null
) : Serializable
