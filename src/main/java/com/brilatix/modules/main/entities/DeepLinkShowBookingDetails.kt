/*
 * Holds the optional transaction identifier from a deep link that shows booking details.
 */
package com.brilatix.modules.main.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeepLinkShowBookingDetails(
    @Json(name = "transactionUuid")
    val transactionUuid: String? = null
)
