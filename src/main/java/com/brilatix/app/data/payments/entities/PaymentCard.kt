package com.brilatix.app.data.payments.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.entities.payment.PaymentCardEntity
import java.io.Serializable

/**
 * id and userId are Long?, but paymentMethodStripeSourceId and paymentGatewayId are Int?, so for
 * those two a JSON number that is not a whole number within Int range fails to parse. The
 * timestamps stay plain strings and are never read as dates.
 */
@JsonClass(generateAdapter = true)
data class PaymentCard(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "user_id")
    val userId: Long?,

    @Json(name = "payment_method_type")
    val paymentMethodType: String?,

    @Json(name = "payment_method_stripe_source_id")
    val paymentMethodStripeSourceId: Int?,

    @Json(name = "payment_token")
    val paymentToken: String?,

    @Json(name = "payment_method_tokenization_method")
    val paymentMethodTokenizationMethod: String?,

    @Json(name = "payment_method_name")
    val paymentMethodName: String?,

    @Json(name = "payment_method_address_city")
    val paymentMethodAddressCity: String?,

    @Json(name = "payment_method_address_country")
    val paymentMethodAddressCountry: String?,

    @Json(name = "payment_method_address_line1")
    val paymentMethodAddressLine1: String?,

    @Json(name = "payment_method_address_line2")
    val paymentMethodAddressLine2: String?,

    @Json(name = "payment_method_address_state")
    val paymentMethodAddressState: String?,

    @Json(name = "payment_method_address_zip")
    val paymentMethodAddressZip: String?,

    @Json(name = "payment_method_country")
    val paymentMethodCountry: String?,

    @Json(name = "card_brand")
    val cardBrand: String?,

    @Json(name = "card_last_four")
    val cardLastFour: String?,

    @Json(name = "card_exp_month")
    val cardExpMonth: String?,

    @Json(name = "card_exp_year")
    val cardExpYear: String?,

    @Json(name = "card_id")
    val cardId: String?,

    @Json(name = "payment_gateway_id")
    val paymentGatewayId: Int?,

    @Json(name = "created_at")
    val createdAt: String?,

    @Json(name = "updated_at")
    val updatedAt: String?,

    @Json(name = "deleted_at")
    val deletedAt: String?,
) : Serializable
{

    // Copies every field one to one, with no parsing or defaults: timestamps stay strings and
    // nulls pass through unchanged. A property added here must also be added to PaymentCardEntity
    // and to this mapping, or it is dropped.
    fun toDomain() : PaymentCardEntity {
        // Named arguments tie each value to its parameter by name, so reordering either class's
        // parameters cannot swap two fields of the same type here.
        return PaymentCardEntity(
            id = this.id,
            userId = this.userId,
            paymentMethodType = this.paymentMethodType,
            paymentMethodStripeSourceId = this.paymentMethodStripeSourceId,
            paymentToken = this.paymentToken,
            paymentMethodTokenizationMethod = this.paymentMethodTokenizationMethod,
            paymentMethodName = this.paymentMethodName,
            paymentMethodAddressCity = this.paymentMethodAddressCity,
            paymentMethodAddressCountry = this.paymentMethodAddressCountry,
            paymentMethodAddressLine1 = this.paymentMethodAddressLine1,
            paymentMethodAddressLine2 = this.paymentMethodAddressLine2,
            paymentMethodAddressState = this.paymentMethodAddressState,
            paymentMethodAddressZip = this.paymentMethodAddressZip,
            paymentMethodCountry = this.paymentMethodCountry,
            cardBrand = this.cardBrand,
            cardLastFour = this.cardLastFour,
            cardExpMonth = this.cardExpMonth,
            cardExpYear = this.cardExpYear,
            cardId = this.cardId,
            paymentGatewayId = this.paymentGatewayId,
            createdAt = this.createdAt,
            updatedAt = this.updatedAt,
            deletedAt = this.deletedAt
        )
    }
}
