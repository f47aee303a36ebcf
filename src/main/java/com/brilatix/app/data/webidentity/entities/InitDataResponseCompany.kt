package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so an empty JSON object yields an instance with both fields null.
 */
@JsonClass(generateAdapter = true)
data class InitDataResponseCompany(
	@Json(name = "uuid") val uuid: String? = null,
	@Json(name = "name") val name: String? = null
)
