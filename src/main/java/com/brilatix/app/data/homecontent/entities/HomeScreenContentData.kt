/*
 * Models a paged home-screen response with content under "data", numeric "total" and "count", and
 * a "paging" object; every field is nullable and defaults to null.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeScreenContentData(
    @Json(name = "data")
    val data: HomeScreenContent? = null,
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "paging")
    val paging: HomeScreenContentPaging? = null
): Serializable
