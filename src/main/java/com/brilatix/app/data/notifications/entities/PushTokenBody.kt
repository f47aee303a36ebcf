/*
 * Moshi body for the push-token update: a single token field.
 */
package com.brilatix.app.data.notifications.entities

import com.squareup.moshi.Json

data class PushTokenBody(
    @Json(name = "token")
    val token: String
)
