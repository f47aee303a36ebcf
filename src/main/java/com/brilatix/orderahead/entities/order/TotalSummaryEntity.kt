/*
 * Serializable money breakdown of an order. Totals, fees, gratuity and discount are Int amounts
 * with a currency type. Deals, redemptions and taxes are nested; each carries its own total
 * alongside an untyped list of entries. Every field is optional.
 */
package com.brilatix.orderahead.entities.order

import java.io.Serializable

data class TotalSummaryEntity(
    val currencyType: String? = null,
    val total: Int? = null,
    val subtotal: Int? = null,
    val preDiscountSubtotal: Int? = null,
    val gratuity: Int? = null,
    val discountApplied: Int? = null,
    val deals: DealsEntity? = null,
    val redemptions: RedemptionsEntity? = null,
    val deliveryFee: Int? = null,
    val serviceFee: Int? = null,
    val paymentPlatform: String? = null,
    val taxSummary: TaxSummaryEntity? = null
) : Serializable

data class DealsEntity(
    val offers: List<Any?>? = null,
    val totalDiscount: Int? = null
) : Serializable

data class RedemptionsEntity(
    val totalRedeemed: Int? = null,
    val redemptions: List<Any>? = null
) : Serializable

data class TaxSummaryEntity(
    val taxesTotal: Int? = null,
    val taxes: List<Any?>? = null
) : Serializable
