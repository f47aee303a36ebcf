/*
 * Holds one operation's code, amount, currency and vendor from JSON keys; every field is optional
 * and defaults to null.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import finance.FinCurrency

@JsonClass(generateAdapter = true)
data class Operation(
    @Json(name = "op") val op: Int? = null,
    @Json(name = "finvalue") val finValue: Int? = null,
    @Json(name = "fincurrency") val finCurrency: FinCurrency? = null,
    @Json(name = "vendor") val vendor: String? = null
)
