/*
 * Three nullable Boolean flags mapped from snake_case JSON keys, each defaulting to null when its
 * key is absent; Serializable for Java object serialization.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UiEnablements(
    @Json(name = "show_notes") val showNotes: Boolean? = null,
    @Json(name = "use_subtotal_for_redemptions") val useSubtotalForRedemptions: Boolean? = null,
    @Json(name = "show_readiness_estimate") val showReadinessEstimate: Boolean? = null
) : Serializable
