/*
 * Holds an error's optional code, read from the JSON field code.
 */
package com.brilatix.orderahead.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorData(
	@Json(name = "code")
    val code: String? = null
)
