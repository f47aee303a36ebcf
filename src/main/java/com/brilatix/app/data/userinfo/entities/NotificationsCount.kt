/*
 * Holds the optional nested count payload of a notifications-count response body, defaulting to
 * null.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NotificationsCount(
	@Json(name = "data")
	val data: NotificationsCountData? = null
) : Serializable
