package com.brilatix.entities.payment

import java.io.Serializable

/** A payment card of the user, as the screens show it. */
data class PaymentCardEntity(
    val id: Long?,
    val userId: Long? = null,
    val paymentMethodType: String? = null,
    val paymentMethodStripeSourceId: Int? = null,
    val paymentToken: String? = null,
    val paymentMethodTokenizationMethod: String? = null,
    val paymentMethodName: String? = null,
    val paymentMethodAddressCity: String? = null,
    val paymentMethodAddressCountry: String? = null,
    val paymentMethodAddressLine1: String? = null,
    val paymentMethodAddressLine2: String? = null,
    val paymentMethodAddressState: String? = null,
    val paymentMethodAddressZip: String? = null,
    val paymentMethodCountry: String? = null,
    val cardBrand: String? = null,
    val cardLastFour: String? = null,
    val cardExpMonth: String? = null,
    val cardExpYear: String? = null,
    val cardId: String? = null,
    val paymentGatewayId: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val deletedAt: String? = null
) : Serializable
