/*
 * Carries the notification count itself, which is 0 when the field is absent.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NotificationsCountData(
	@Json(name = "count")
	val count: Int = 0
) : Serializable
