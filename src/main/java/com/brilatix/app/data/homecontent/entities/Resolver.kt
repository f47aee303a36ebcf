/*
 * Holds one resolver timing record: three type and field strings defaulting to "", start offset
 * and duration as nullable longs defaulting to 0, and a path list defaulting to empty.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class Resolver(
    @Json(name = "parentType")
    val parentType: String? = "",
    @Json(name = "fieldName")
    val fieldName: String? = "",
    @Json(name = "returnType")
    val returnType: String? = "",
    @Json(name = "startOffset")
    val startOffset: Long? = 0,
    @Json(name = "duration")
    val duration: Long? = 0,
    @Json(name = "path")
    val path: List<String>? = listOf()
) : Serializable
