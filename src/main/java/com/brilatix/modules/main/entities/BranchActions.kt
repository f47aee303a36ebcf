/*
 * Moshi model for the deep-link action block; showBookingDetails stays null when absent.
 */
package com.brilatix.modules.main.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BranchActions(
    @Json(name = "showBookingDetails") val showBookingDetails: DeepLinkShowBookingDetails? = null,
)
