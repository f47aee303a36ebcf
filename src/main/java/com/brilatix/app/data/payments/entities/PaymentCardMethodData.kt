/*
 * Pairs a token string with an optional nested PaymentCardMethod, read and written through a
 * generated Moshi adapter.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentCardMethodData(
        @Json(name = "token") val token: String?,
        @Json(name = "paymentMethod") val paymentMethod: PaymentCardMethod?
) : Serializable
