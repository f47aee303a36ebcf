/*
 * Holds an order's money summary as nullable Ints and strings, plus nested deals, redemptions and
 * tax data, mapped from snake_case JSON keys. Every property defaults to null, so a missing key
 * reads as null. Java serialization of an instance needs every non-null nested object to be
 * Serializable too.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TotalSummary(
    @param:Json(name = "currency_type")
    val currencyType: String? = null,
    @param:Json(name = "total")
    val total: Int? = null,
    @param:Json(name = "subtotal")
    val subtotal: Int? = null,
    @param:Json(name = "prediscount_subtotal")
    val preDiscountSubtotal: Int? = null,
    @param:Json(name = "gratuity")
    val gratuity: Int? = null,
    @param:Json(name = "discount_applied")
    val discountApplied: Int? = null,
    @param:Json(name = "deals")
    val deals: Deals? = null,
    @param:Json(name = "redemptions")
    val redemptions: Redemptions? = null,
    @param:Json(name = "delivery_fee")
    val deliveryFee: Int? = null,
    @param:Json(name = "service_fee")
    val serviceFee: Int? = null,
    @param:Json(name = "payment_platform")
    val paymentPlatform: String? = null,
    @param:Json(name = "tax_summary")
    val taxSummary: TaxSummary? = null,
) : Serializable
