/*
 * Converts between JSON objects and PaymentAddCard values with Moshi's streaming reader and
 * writer. fromJson walks the object one key at a time and matches each name against the options
 * table; the matched index picks which local variable is filled, and the locals become constructor
 * arguments at the end. toJson writes all fifteen keys in a fixed order. A single nullable String
 * adapter reads and writes every field, so each value may be null in either direction.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentAddCardJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentAddCard>() {

    /**
     * selectName returns each name's position in this list, so the order here must match the when
     * branches 0 to 14 in fromJson; a new key needs a branch at the next index, and the same
     * spelling in toJson so a written object reads back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_method_type", "payment_token",
        "payment_method_tokenization_method", "payment_method_name",
        "payment_method_address_city", "payment_method_address_country",
        "payment_method_address_line1", "payment_method_address_line2",
        "payment_method_address_state", "payment_method_address_zip",
        "payment_method_country", "card_brand", "card_last_four",
        "card_exp_month", "card_exp_year",
    )
    /**
     * One adapter serves all fifteen fields; emptySet means no qualifier annotations, and the last
     * argument is the field name Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "paymentMethodType")

    /**
     * Each local starts as null and only a matching key sets it, so a missing key leaves null and
     * a repeated key keeps its last value; for {"card_brand":"x","extra":1} the result has
     * cardBrand "x" and every other field null.
     */
    override fun fromJson(reader: JsonReader): PaymentAddCard {
        reader.beginObject()

        var paymentMethodType: String? = null
        var paymentToken: String? = null
        var paymentMethodTokenizationMethod: String? = null
        var paymentMethodName: String? = null
        var paymentMethodAddressCity: String? = null
        var paymentMethodAddressCountry: String? = null
        var paymentMethodAddressLine1: String? = null
        var paymentMethodAddressLine2: String? = null
        var paymentMethodAddressState: String? = null
        var paymentMethodAddressZip: String? = null
        var paymentMethodCountry: String? = null
        var cardBrand: String? = null
        var cardLastFour: String? = null
        var cardExpMonth: String? = null
        var cardExpYear: String? = null

        while (reader.hasNext()) {
            // A result of -1 means the name is not in options.
            when (reader.selectName(options)) {
                0 -> paymentMethodType = stringAdapter.fromJson(reader)
                1 -> paymentToken = stringAdapter.fromJson(reader)
                2 -> paymentMethodTokenizationMethod = stringAdapter.fromJson(reader)
                3 -> paymentMethodName = stringAdapter.fromJson(reader)
                4 -> paymentMethodAddressCity = stringAdapter.fromJson(reader)
                5 -> paymentMethodAddressCountry = stringAdapter.fromJson(reader)
                6 -> paymentMethodAddressLine1 = stringAdapter.fromJson(reader)
                7 -> paymentMethodAddressLine2 = stringAdapter.fromJson(reader)
                8 -> paymentMethodAddressState = stringAdapter.fromJson(reader)
                9 -> paymentMethodAddressZip = stringAdapter.fromJson(reader)
                10 -> paymentMethodCountry = stringAdapter.fromJson(reader)
                11 -> cardBrand = stringAdapter.fromJson(reader)
                12 -> cardLastFour = stringAdapter.fromJson(reader)
                13 -> cardExpMonth = stringAdapter.fromJson(reader)
                14 -> cardExpYear = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipping only the name would leave the reader on the
                    // unknown value, and the next hasNext and selectName would misread it.
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace before the object is built, so a reader error here means
        // no PaymentAddCard is returned.
        reader.endObject()
        // Arguments are positional and all are String?, so a swapped pair would still compile and
        // would silently put values in the wrong fields; this order must follow the constructor's
        // parameters.
        return PaymentAddCard(
            paymentMethodType,
            paymentToken,
            paymentMethodTokenizationMethod,
            paymentMethodName,
            paymentMethodAddressCity,
            paymentMethodAddressCountry,
            paymentMethodAddressLine1,
            paymentMethodAddressLine2,
            paymentMethodAddressState,
            paymentMethodAddressZip,
            paymentMethodCountry,
            cardBrand,
            cardLastFour,
            cardExpMonth,
            cardExpYear,
        )
    }

    /**
     * A null value throws rather than writing JSON null; the message tells callers to wrap the
     * adapter with nullSafe() for that. Every key is written even when its value is null; whether
     * such a key appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PaymentAddCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // These key strings repeat the options table and must stay identical to it, or fromJson
        // will skip what toJson writes.
        writer.name("payment_method_type")
        stringAdapter.toJson(writer, value.paymentMethodType)

        writer.name("payment_token")
        stringAdapter.toJson(writer, value.paymentToken)

        writer.name("payment_method_tokenization_method")
        stringAdapter.toJson(writer, value.paymentMethodTokenizationMethod)

        writer.name("payment_method_name")
        stringAdapter.toJson(writer, value.paymentMethodName)

        writer.name("payment_method_address_city")
        stringAdapter.toJson(writer, value.paymentMethodAddressCity)

        writer.name("payment_method_address_country")
        stringAdapter.toJson(writer, value.paymentMethodAddressCountry)

        writer.name("payment_method_address_line1")
        stringAdapter.toJson(writer, value.paymentMethodAddressLine1)

        writer.name("payment_method_address_line2")
        stringAdapter.toJson(writer, value.paymentMethodAddressLine2)

        writer.name("payment_method_address_state")
        stringAdapter.toJson(writer, value.paymentMethodAddressState)

        writer.name("payment_method_address_zip")
        stringAdapter.toJson(writer, value.paymentMethodAddressZip)

        writer.name("payment_method_country")
        stringAdapter.toJson(writer, value.paymentMethodCountry)

        writer.name("card_brand")
        stringAdapter.toJson(writer, value.cardBrand)

        writer.name("card_last_four")
        stringAdapter.toJson(writer, value.cardLastFour)

        writer.name("card_exp_month")
        stringAdapter.toJson(writer, value.cardExpMonth)

        writer.name("card_exp_year")
        stringAdapter.toJson(writer, value.cardExpYear)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentAddCard)"
}
