/*
 * One page of home content: the items plus offset, count and total, each null when its JSON key is
 * absent.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomeContentData(
    @Json(name = "content")
    val contentEntities: MutableList<HomeContent>? = null,
    @Json(name = "offset")
    val offset: Int? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "total")
    val total: Int? = null,
) : Serializable
