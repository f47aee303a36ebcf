/*
 * Holds one error entry as a key, a message and an attribute, each nullable and read from the JSON
 * keys of the same names.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentCardError(
    @Json(name = "key") val key: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "attribute") val attribute: String?
) : Serializable
