/*
 * Holds the redeemed total and a list of untyped redemption entries; both default to null when
 * absent.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Redemptions(
    @Json(name = "total_redeemed") val totalRedeemed: Int? = null,
    @Json(name = "redemptions") val redemptions: List<Any>? = null
): Serializable
