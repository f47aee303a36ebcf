/*
 * Holds one white-label configuration record as read from JSON. Every field is nullable, so a
 * payload missing any key still maps, and Serializable lets it go through Java serialization.
 */
package com.brilatix.app.data.auth.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class WhitelabelConfig(
		@Json(name = "brand")
		val brand: String?,
		@Json(name = "brand_identifier")
		val brandIdentifier: String?,
		@Json(name = "id")
		val id: Long?,
		@Json(name = "public")
		val `public`: Boolean?,
		@Json(name = "uuid")
		val uuid: String?,
		@Json(name = "whitelabel_config_uuid")
		val whitelabelConfigUuid: String?
) : Serializable
