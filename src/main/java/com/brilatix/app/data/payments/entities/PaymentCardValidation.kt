/*
 * Carries card-field validation state: the active element, the detected card type, number and CVV
 * validity and lengths, and a Luhn result. Every property is nullable.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentCardValidation(
        @Json(name = "activeElement") val activeElement: String?,
        @Json(name = "cardType") val cardType: String?,
        @Json(name = "validNumber") val validNumber: Boolean?,
        @Json(name = "numberLength") val numberLength: Int?,
        @Json(name = "validCvv") val validCvv: Boolean?,
        @Json(name = "cvvLength") val cvvLength: Int?,
        @Json(name = "luhnValid") val luhnValid: Boolean?,
) : Serializable
