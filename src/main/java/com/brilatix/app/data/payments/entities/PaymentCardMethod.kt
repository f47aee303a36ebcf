/*
 * Holds one card record with holder name, billing and shipping addresses, card digits, expiry and
 * a list of PaymentCardError entries, read from and written to JSON by the adapter that Moshi
 * generates from the annotations. Each @Json name ties a JSON key to a camelCase property, so
 * renaming a property leaves the JSON keys unchanged, while editing a name string changes which
 * key is read and written. Every property is nullable, so a missing key and a JSON null both
 * become null. Java serialization of an instance also requires PaymentCardError to be
 * Serializable.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * generateAdapter = true has Moshi's annotation processor create the adapter for this class at
 * build time, so no reflection is needed to read it.
 */
@JsonClass(generateAdapter = true)
data class PaymentCardMethod(
        @Json(name = "token") val token: String?,
        @Json(name = "created_at") val createdAt: String?,
        @Json(name = "updated_at") val updatedAt: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "data") val data: String?,
        @Json(name = "storage_state") val storageState: String?,
        @Json(name = "test") val test: Boolean?,
        @Json(name = "metadata") val metadata: String?,
        @Json(name = "callback_url") val callbackUrl: String?,
        @Json(name = "last_four_digits") val lastFourDigits: String?,
        @Json(name = "first_six_digits") val firstSixDigits: String?,
        @Json(name = "card_type") val cardType: String?,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "month") val month: Int?,
        @Json(name = "year") val year: Int?,
        @Json(name = "address1") val address1: String?,
        @Json(name = "address2") val address2: String?,
        @Json(name = "city") val city: String?,
        @Json(name = "state") val state: String?,
        @Json(name = "zip") val zip: String?,
        @Json(name = "country") val country: String?,
        @Json(name = "phone_number") val phoneNumber: String?,
        @Json(name = "company") val company: String?,
        @Json(name = "full_name") val fullName: String?,
        @Json(name = "eligible_for_card_updater") val eligibleForCardUpdater: Boolean?,
        @Json(name = "shipping_address1") val shippingAddress1: String?,
        @Json(name = "shipping_address2") val shippingAddress2: String?,
        @Json(name = "shipping_city") val shippingCity: String?,
        @Json(name = "shipping_state") val shippingState: String?,
        @Json(name = "shipping_zip") val shippingZip: String?,
        @Json(name = "shipping_country") val shippingCountry: String?,
        @Json(name = "shipping_phone_number") val shippingPhoneNumber: String?,
        @Json(name = "payment_method_type") val paymentMethodType: String?,
        @Json(name = "errors") val errors: List<PaymentCardError>?,
        @Json(name = "fingerprint") val fingerprint: String?,
        @Json(name = "verification_value") val verificationValue: String?,
        @Json(name = "number") val number: String?
) : Serializable
