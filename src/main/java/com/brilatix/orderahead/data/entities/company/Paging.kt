/*
 * Holds optional previous and next paging strings from JSON, each null by default and
 * Java-serializable.
 */
package com.brilatix.orderahead.data.entities.company

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    @Json(name = "previous") val previous: String? = null,
    @Json(name = "next") val next: String? = null
) : Serializable
