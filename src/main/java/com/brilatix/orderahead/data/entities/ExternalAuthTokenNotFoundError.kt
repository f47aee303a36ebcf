/*
 * Wraps an ErrorData read from the JSON field data; errorData is null when that field is absent.
 */
package com.brilatix.orderahead.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalAuthTokenNotFoundError(
	@Json(name = "data")
	val errorData: ErrorData? = null
)
