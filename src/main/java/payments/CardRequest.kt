package payments

import com.squareup.moshi.Json

/** The body of the add-card call. */
data class CardRequest(
    @Json(name = "payment_method_type") val paymentMethodType: String?,
    @Json(name = "payment_token") val paymentToken: String?,
    @Json(name = "payment_method_tokenization_method") val paymentMethodTokenizationMethod: String?,
    @Json(name = "payment_method_name") val paymentMethodName: String?,
    @Json(name = "payment_method_address_city") val paymentMethodAddressCity: String?,
    @Json(name = "payment_method_address_country") val paymentMethodAddressCountry: String?,
    @Json(name = "payment_method_address_line1") val paymentMethodAddressLine1: String?,
    @Json(name = "payment_method_address_line2") val paymentMethodAddressLine2: String?,
    @Json(name = "payment_method_address_state") val paymentMethodAddressState: String?,
    @Json(name = "payment_method_address_zip") val paymentMethodAddressZip: String?,
    @Json(name = "payment_method_country") val paymentMethodCountry: String?,
    @Json(name = "card_brand") val cardBrand: String?,
    @Json(name = "card_last_four") val cardLastFour: String?,
    @Json(name = "card_exp_month") val cardExpMonth: String?,
    @Json(name = "card_exp_year") val cardExpYear: String?
)
