/*
 * Converts between snake_case JSON objects and Payment values with twenty-four fields, of which
 * only id must be present and non-null. fromJson reads keys in any order into nullable locals and
 * records in the bitmask mask0 which of the twenty string fields were supplied. If all twenty were
 * supplied, it calls the primary constructor. Otherwise it calls Kotlin's defaults-aware
 * constructor by reflection, so that omitted strings get their declared defaults. That constructor
 * is looked up once and cached in a volatile field shared by every parse. toJson writes all
 * twenty-four keys in a fixed order through the same four delegate adapters.
 */
package com.brilatix.app.data.payments.entities

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    /**
     * Holds the defaults-aware constructor and stays null until the first parse that omits a
     * string key. It is volatile so that a reference stored by one thread is seen by others. A
     * race only means that two threads each look the constructor up and each store an equivalent
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    /**
     * Position in this list is both the index that selectName returns and the bit number cleared
     * in mask0 for that key. Key order must therefore stay aligned with the when branches and with
     * the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "payment_method_type",
        "payment_method_stripe_source_id",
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
        "card_cvc_check",
        "card_last_four",
        "card_exp_month",
        "card_exp_year",
        "card_id",
        "payment_gateway_id",
        "payment_token",
        "created_at",
        "updated_at",
        "deleted_at"
    )

    /**
     * Built for the primitive long type and used only for id, so reading and writing id always
     * goes through a non-null Long.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val userIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")
    /**
     * Shared by all twenty String? fields in both fromJson and toJson, rather than keeping one
     * adapter per field.
     */
    private val paymentMethodTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentMethodType")
    /**
     * Shared by the two Int? fields, payment_method_stripe_source_id and payment_gateway_id.
     */
    private val paymentMethodStripeSourceIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentMethodStripeSourceId")

    override fun fromJson(reader: JsonReader): Payment {
        // Fails unless the next token starts an object, so a JSON array or primitive at this
        // position raises an error.
        reader.beginObject()
        // Each cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        // All locals start as null. A missing key is therefore passed as null unless its mask bit
        // sends it to a default, and a missing id is caught after the loop.
        var id: Long? = null
        var userId: Long? = null
        var paymentMethodType: String? = null
        var paymentMethodStripeSourceId: Int? = null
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
        var cardCvcCheck: String? = null
        var cardLastFour: String? = null
        var cardExpMonth: String? = null
        var cardExpYear: String? = null
        var cardId: String? = null
        var paymentGatewayId: Int? = null
        var paymentToken: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        // A repeated key overwrites its earlier value. Once a mask bit has been cleared it stays
        // cleared, so repetition cannot restore a default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id is rejected here, at once, instead of surviving until the
                // missing-property check after the loop.
                0 ->
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // user_id, payment_method_stripe_source_id and payment_gateway_id never touch
                // mask0, and neither does id. Their bits 1, 3, 19 and 0 therefore stay set
                // whatever the input, and their values are passed exactly as read.
                1 -> userId = userIdAdapter.fromJson(reader)
                2 -> {
                    paymentMethodType = paymentMethodTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. An explicit JSON null
                    // therefore overrides the default, while an absent key does not.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> paymentMethodStripeSourceId = paymentMethodStripeSourceIdAdapter.fromJson(reader)
                4 -> {
                    paymentMethodTokenizationMethod = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    paymentMethodName = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    paymentMethodAddressCity = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    paymentMethodAddressCountry = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    paymentMethodAddressLine1 = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    paymentMethodAddressLine2 = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    paymentMethodAddressState = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    paymentMethodAddressZip = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    paymentMethodCountry = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    cardBrand = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    cardCvcCheck = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    cardLastFour = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    cardExpMonth = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    cardExpYear = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    cardId = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> paymentGatewayId = paymentMethodStripeSourceIdAdapter.fromJson(reader)
                20 -> {
                    paymentToken = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    createdAt = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    updatedAt = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    deletedAt = paymentMethodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
            }
        }
        reader.endObject()
        // This constant is -1 with exactly the twenty string-field bits cleared (bits 2, 4 to 18
        // and 20 to 23), which means every string key was present. Bits 0, 1, 3, 19 and 24 upward
        // are never cleared. Example: if only card_brand is absent, bit 13 (8192) stays set, so
        // mask0 is -16252917 + 8192 = -16244725 and parsing takes the reflective branch.
        if (mask0 == -16252917) {
            // Both branches check id only here, after the object is closed, so a missing id raises
            // a missing-property error before any constructor runs.
            return Payment(
                id ?: throw Util.missingProperty("id", "id", reader),
                userId,
                paymentMethodType,
                paymentMethodStripeSourceId,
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
                cardCvcCheck,
                cardLastFour,
                cardExpMonth,
                cardExpYear,
                cardId,
                paymentGatewayId,
                paymentToken,
                createdAt,
                updatedAt,
                deletedAt
            )
        } else {
            // Defaults are filled in through the synthetic constructor taking the mask and marker.
            val localConstructor: Constructor<Payment> = this.constructorRef ?: Payment::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments must match the looked-up parameter list position by position. They are:
            // the twenty-four field values, null for the extra Boolean slot, mask0 to tell the
            // constructor which parameters to replace with defaults, and null for the marker
            // parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                userId,
                paymentMethodType,
                paymentMethodStripeSourceId,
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
                cardCvcCheck,
                cardLastFour,
                cardExpMonth,
                cardExpYear,
                cardId,
                paymentGatewayId,
                paymentToken,
                createdAt,
                updatedAt,
                deletedAt,
                null,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in the same order as the options list, each through the adapter used to
     * read it. Null values pass through the nullable adapters, and whether their keys appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("payment_method_stripe_source_id")
        paymentMethodStripeSourceIdAdapter.toJson(writer, value_.paymentMethodStripeSourceId)
        writer.name("payment_method_tokenization_method")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodTokenizationMethod)
        writer.name("payment_method_name")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodName)
        writer.name("payment_method_address_city")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodAddressCity)
        writer.name("payment_method_address_country")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodAddressCountry)
        writer.name("payment_method_address_line1")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodAddressLine1)
        writer.name("payment_method_address_line2")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodAddressLine2)
        writer.name("payment_method_address_state")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodAddressState)
        writer.name("payment_method_address_zip")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodAddressZip)
        writer.name("payment_method_country")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodCountry)
        writer.name("card_brand")
        paymentMethodTypeAdapter.toJson(writer, value_.cardBrand)
        writer.name("card_cvc_check")
        paymentMethodTypeAdapter.toJson(writer, value_.cardCvcCheck)
        writer.name("card_last_four")
        paymentMethodTypeAdapter.toJson(writer, value_.cardLastFour)
        writer.name("card_exp_month")
        paymentMethodTypeAdapter.toJson(writer, value_.cardExpMonth)
        writer.name("card_exp_year")
        paymentMethodTypeAdapter.toJson(writer, value_.cardExpYear)
        writer.name("card_id")
        paymentMethodTypeAdapter.toJson(writer, value_.cardId)
        writer.name("payment_gateway_id")
        paymentMethodStripeSourceIdAdapter.toJson(writer, value_.paymentGatewayId)
        writer.name("payment_token")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentToken)
        writer.name("created_at")
        paymentMethodTypeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        paymentMethodTypeAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        paymentMethodTypeAdapter.toJson(writer, value_.deletedAt)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length of the result: a 21-character prefix, the 7-character
     * type name and a closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }
}
