/*
 * Converts PaymentCard objects to and from JSON objects with snake_case keys, without reflection.
 * Reading walks the object once, matches each key against a fixed name table and sends its value
 * through one of three shared delegate adapters (Long, String, Int) into a local variable. The
 * collected locals then feed the PaymentCard constructor in declaration order. Writing emits the
 * same 23 keys in the same order from the card's properties. The name table, the numbered branches
 * in fromJson and the name calls in toJson must all be kept in step by hand.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only to look up the three delegate adapters at construction, and keeps
 * no other state, so one instance can serve every card.
 */
class PaymentCardJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PaymentCard>() {

    /**
     * selectName returns a name's position in this table, so this order must match the numbered
     * branches in fromJson; for example, card_brand is the 15th entry and comes back as 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "user_id",
            "payment_method_type",
            "payment_method_stripe_source_id",
            "payment_token",
            "payment_method_tokenization_method",
            "payment_method_name",
            "payment_method_address_city",
            "payment_method_address_country",
            "payment_method_address_line1",
            "payment_method_address_line2",
            "payment_method_address_state",
            "payment_method_address_zip",
            "payment_method_country",
            "card_brand",
            "card_last_four",
            "card_exp_month",
            "card_exp_year",
            "card_id",
            "payment_gateway_id",
            "created_at",
            "updated_at",
            "deleted_at")

    /**
     * Boxed Long adapter shared by id and user_id; the third argument only names the field that
     * Moshi reports in errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Shared by every string key, including the three dates, which stay as raw text and are never
     * parsed.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentMethodType")
    /**
     * Shared by payment_method_stripe_source_id and payment_gateway_id; a value that isn't an
     * integer within Int range makes the read fail.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentMethodStripeSourceId")

    /**
     * Reads exactly one JSON object, so the reader must sit at its opening brace or beginObject
     * throws.
     */
    override fun fromJson(reader: JsonReader): PaymentCard {
        reader.beginObject()

        // Every local starts as null, so a key missing from the JSON leaves its property null
        // instead of failing.
        var id: Long? = null
        var userId: Long? = null
        var paymentMethodType: String? = null
        var paymentMethodStripeSourceId: Int? = null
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
        var cardId: String? = null
        var paymentGatewayId: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null

        // Keys may come in any order, and if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> userId = longAdapter.fromJson(reader)
                2 -> paymentMethodType = stringAdapter.fromJson(reader)
                3 -> paymentMethodStripeSourceId = intAdapter.fromJson(reader)
                4 -> paymentToken = stringAdapter.fromJson(reader)
                5 -> paymentMethodTokenizationMethod = stringAdapter.fromJson(reader)
                6 -> paymentMethodName = stringAdapter.fromJson(reader)
                7 -> paymentMethodAddressCity = stringAdapter.fromJson(reader)
                8 -> paymentMethodAddressCountry = stringAdapter.fromJson(reader)
                9 -> paymentMethodAddressLine1 = stringAdapter.fromJson(reader)
                10 -> paymentMethodAddressLine2 = stringAdapter.fromJson(reader)
                11 -> paymentMethodAddressState = stringAdapter.fromJson(reader)
                12 -> paymentMethodAddressZip = stringAdapter.fromJson(reader)
                13 -> paymentMethodCountry = stringAdapter.fromJson(reader)
                14 -> cardBrand = stringAdapter.fromJson(reader)
                15 -> cardLastFour = stringAdapter.fromJson(reader)
                16 -> cardExpMonth = stringAdapter.fromJson(reader)
                17 -> cardExpYear = stringAdapter.fromJson(reader)
                18 -> cardId = stringAdapter.fromJson(reader)
                19 -> paymentGatewayId = intAdapter.fromJson(reader)
                20 -> createdAt = stringAdapter.fromJson(reader)
                21 -> updatedAt = stringAdapter.fromJson(reader)
                22 -> deletedAt = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so the name and then
                    // its value are both skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are positional, so their order must match the PaymentCard constructor's
        // parameter order.
        return PaymentCard(
                id,
                userId,
                paymentMethodType,
                paymentMethodStripeSourceId,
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
                cardId,
                paymentGatewayId,
                createdAt,
                updatedAt,
                deletedAt
        )
    }

    /**
     * Writes every property, null ones included; the writer's serializeNulls setting decides
     * whether a null becomes a key with null or is dropped.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentCard?) {
        // A null card is refused outright, so callers that may pass null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in options-table order; unknown keys skipped while reading are not written
        // back.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("payment_method_type")
        stringAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("payment_method_stripe_source_id")
        intAdapter.toJson(writer, value_.paymentMethodStripeSourceId)
        writer.name("payment_token")
        stringAdapter.toJson(writer, value_.paymentToken)
        writer.name("payment_method_tokenization_method")
        stringAdapter.toJson(writer, value_.paymentMethodTokenizationMethod)
        writer.name("payment_method_name")
        stringAdapter.toJson(writer, value_.paymentMethodName)
        writer.name("payment_method_address_city")
        stringAdapter.toJson(writer, value_.paymentMethodAddressCity)
        writer.name("payment_method_address_country")
        stringAdapter.toJson(writer, value_.paymentMethodAddressCountry)
        writer.name("payment_method_address_line1")
        stringAdapter.toJson(writer, value_.paymentMethodAddressLine1)
        writer.name("payment_method_address_line2")
        stringAdapter.toJson(writer, value_.paymentMethodAddressLine2)
        writer.name("payment_method_address_state")
        stringAdapter.toJson(writer, value_.paymentMethodAddressState)
        writer.name("payment_method_address_zip")
        stringAdapter.toJson(writer, value_.paymentMethodAddressZip)
        writer.name("payment_method_country")
        stringAdapter.toJson(writer, value_.paymentMethodCountry)
        writer.name("card_brand")
        stringAdapter.toJson(writer, value_.cardBrand)
        writer.name("card_last_four")
        stringAdapter.toJson(writer, value_.cardLastFour)
        writer.name("card_exp_month")
        stringAdapter.toJson(writer, value_.cardExpMonth)
        writer.name("card_exp_year")
        stringAdapter.toJson(writer, value_.cardExpYear)
        writer.name("card_id")
        stringAdapter.toJson(writer, value_.cardId)
        writer.name("payment_gateway_id")
        intAdapter.toJson(writer, value_.paymentGatewayId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        stringAdapter.toJson(writer, value_.deletedAt)

        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of the text GeneratedJsonAdapter(PaymentCard).
     */
    override fun toString(): String =
            buildString(33) {
                append("GeneratedJsonAdapter(").append("PaymentCard").append(')') }.toString()
}
