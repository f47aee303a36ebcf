/*
 * Models the JSON result of a card-entry script: its errors, its validation state and the
 * tokenized payment-method data. It also turns that result into a CardRequest for adding the card.
 * toCardRequest reads only paymentMethodData; errors and validation are carried along but not
 * consulted there.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payments.CardRequest
import java.io.Serializable

/**
 * With generateAdapter = true, Moshi finds PaymentCardScriptJsonAdapter by name for this class, so
 * the Json names here must agree with the keys in that adapter.
 */
@JsonClass(generateAdapter = true)
data class PaymentCardScript(
        @Json(name = "errors") val errors: List<PaymentCardError>?,
        @Json(name = "validation") val validation: PaymentCardValidation?,
        @Json(name = "paymentMethodData") val paymentMethodData: PaymentCardMethodData?,
) : Serializable {

    // Builds the add-card request from the tokenized payment method.
    fun toCardRequest() : CardRequest {
        // Either paymentMethodData or its paymentMethod may be null. The safe calls then leave
        // every field below null, except the fixed tokenization-method label.
        val paymentMethod = paymentMethodData?.paymentMethod
        // Month and year become strings through Int.toString, so month 7 gives "7" with no leading
        // zero. The same country value fills both the address country and the method country.
        val addCard = PaymentAddCard(
                paymentMethodType = paymentMethod?.paymentMethodType,
                paymentToken = paymentMethod?.token,
                paymentMethodTokenizationMethod = "Spreedly",
                paymentMethodName = paymentMethod?.fullName,
                paymentMethodAddressCity = paymentMethod?.city,
                paymentMethodAddressCountry = paymentMethod?.country,
                paymentMethodAddressLine1 = paymentMethod?.address1,
                paymentMethodAddressLine2 = paymentMethod?.address2,
                paymentMethodAddressState = paymentMethod?.state,
                paymentMethodAddressZip = paymentMethod?.zip,
                paymentMethodCountry = paymentMethod?.country,
                cardBrand = paymentMethod?.cardType,
                cardLastFour = paymentMethod?.lastFourDigits,
                cardExpMonth = paymentMethod?.month?.toString(),
                cardExpYear = paymentMethod?.year?.toString()
        )
        // Copies each PaymentAddCard field one to one into CardRequest, with no renaming or
        // conversion in this step.
        return CardRequest(
                paymentMethodType = addCard.paymentMethodType,
                paymentToken = addCard.paymentToken,
                paymentMethodTokenizationMethod = addCard.paymentMethodTokenizationMethod,
                paymentMethodName = addCard.paymentMethodName,
                paymentMethodAddressCity = addCard.paymentMethodAddressCity,
                paymentMethodAddressCountry = addCard.paymentMethodAddressCountry,
                paymentMethodAddressLine1 = addCard.paymentMethodAddressLine1,
                paymentMethodAddressLine2 = addCard.paymentMethodAddressLine2,
                paymentMethodAddressState = addCard.paymentMethodAddressState,
                paymentMethodAddressZip = addCard.paymentMethodAddressZip,
                paymentMethodCountry = addCard.paymentMethodCountry,
                cardBrand = addCard.cardBrand,
                cardLastFour = addCard.cardLastFour,
                cardExpMonth = addCard.cardExpMonth,
                cardExpYear = addCard.cardExpYear
        )
    }
}
