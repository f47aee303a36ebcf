/*
 * Carries the integer tax total and a list of untyped tax entries that may themselves be null;
 * both fields default to null.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TaxSummary(
    @Json(name = "taxes_total") val taxesTotal: Int? = null,
    @Json(name = "taxes") val taxes: List<Any?>? = null
): Serializable
