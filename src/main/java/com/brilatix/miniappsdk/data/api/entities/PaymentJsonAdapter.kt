/*
 * Converts Payment objects to and from JSON objects whose snake_case keys map one to one onto
 * Payment's properties. fromJson copies each recognised key into a local variable and clears that
 * key's bit in the mask mask0. If every field that can fall back to a constructor default was
 * present, it calls the plain constructor. Otherwise it passes the mask to a reflectively found
 * constructor, which it caches in constructorRef. toJson writes all 24 keys in a fixed order using
 * the same shared adapters, and id is the only field whose absence or null makes reading fail.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    /**
     * Key order here drives fromJson: selectName returns the index of the matched key, each when
     * branch is keyed by that index, and the branch for index n clears bit n of mask0. Inserting
     * or reordering a key shifts every later branch, its mask constant and the expected mask
     * value, so all of them must change together.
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
     * Adapter for id, the only non-nullable property; unlike the others it is requested for the
     * primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "id"
    )

    /**
     * Boxed Long adapter so user_id may be JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "userId"
    )

    /**
     * This single adapter is shared by all twenty String properties, from payment_method_type
     * through deleted_at.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "paymentMethodType"
    )

    /**
     * Shared by the two Int properties, payment_method_stripe_source_id and payment_gateway_id; it
     * is boxed so either may be JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "paymentMethodStripeSourceId"
    )

    @Volatile
    private var constructorRef: Constructor<Payment>? = null
    override fun fromJson(reader: JsonReader): Payment {
        reader.beginObject()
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
        // Starts with all 32 bits set, and reading a tracked key clears its bit, so a bit still
        // set at the end marks a field absent from the JSON. Example: if only id and
        // payment_method_type arrive, branch 2 clears bit 2 and mask0 ends as 0xfffffffb.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value skipped, so extra fields are ignored
                    // and the reader moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present id must not be null. A missing id is caught after the loop by
                // missingProperty.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // user_id, payment_method_stripe_source_id and payment_gateway_id clear no bit,
                // which is why bits 1, 3 and 19 are set in the value compared after the loop.
                1 -> userId = nullableLongAdapter.fromJson(reader)
                2 -> {
                    paymentMethodType = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on instead of the default. A duplicate key overwrites the earlier
                    // value and clears the already cleared bit again.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> paymentMethodStripeSourceId = nullableIntAdapter.fromJson(reader)
                4 -> {
                    paymentMethodTokenizationMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    paymentMethodName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    paymentMethodAddressCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    paymentMethodAddressCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    paymentMethodAddressLine1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    paymentMethodAddressLine2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    paymentMethodAddressState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    paymentMethodAddressZip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    paymentMethodCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    cardBrand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    cardCvcCheck = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    cardLastFour = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    cardExpMonth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    cardExpYear = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    cardId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> paymentGatewayId = nullableIntAdapter.fromJson(reader)
                20 -> {
                    paymentToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xff08000b is the mask left after all twenty bit-clearing branches have run: bits 0, 1,
        // 3 and 19 are never cleared and bits 24 to 31 have no key. Equality therefore means every
        // tracked key was seen. A missing tracked key leaves one more bit set (for example, no
        // deleted_at gives 0xff88000b) and takes the reflective path.
        return if (mask0 == 0xff08000b.toInt()) {
            // Every tracked value came from the JSON, so no reflection is needed. id is still
            // checked here because the loop may never have seen it.
            Payment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                userId = userId,
                paymentMethodType = paymentMethodType,
                paymentMethodStripeSourceId = paymentMethodStripeSourceId,
                paymentMethodTokenizationMethod = paymentMethodTokenizationMethod,
                paymentMethodName = paymentMethodName,
                paymentMethodAddressCity = paymentMethodAddressCity,
                paymentMethodAddressCountry = paymentMethodAddressCountry,
                paymentMethodAddressLine1 = paymentMethodAddressLine1,
                paymentMethodAddressLine2 = paymentMethodAddressLine2,
                paymentMethodAddressState = paymentMethodAddressState,
                paymentMethodAddressZip = paymentMethodAddressZip,
                paymentMethodCountry = paymentMethodCountry,
                cardBrand = cardBrand,
                cardCvcCheck = cardCvcCheck,
                cardLastFour = cardLastFour,
                cardExpMonth = cardExpMonth,
                cardExpYear = cardExpYear,
                cardId = cardId,
                paymentGatewayId = paymentGatewayId,
                paymentToken = paymentToken,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt
            )
        } else {
            // Fallback for partial JSON: the constructor that accepts a mask is looked up once and
            // then reused from constructorRef.
            val localConstructor: Constructor<Payment> = this.constructorRef ?: run {
                // These types must match that constructor exactly and in order: the 24 property
                // types (primitive long for id, boxed types for nullable numbers), a Boolean
                // object, a primitive int for the mask, and the marker type last.
                val paramTypes = arrayOf(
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
                )
                // getDeclaredConstructor throws NoSuchMethodException if Payment's constructor no
                // longer has exactly this signature, so changing Payment's properties requires
                // matching edits to paramTypes.
                Payment::class.java.getDeclaredConstructor(*paramTypes).also { this.constructorRef = it }
            }

            // Arguments follow the paramTypes order, and mask0 tells the constructor which
            // parameters to take from their defaults. The Boolean slot relies on bit 24 staying
            // set, since no branch clears any bit above 23. The final null fills the marker
            // parameter.
            localConstructor.newInstance(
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
                // The Boolean parameter is not read from JSON and keeps its default
                null,
                mask0,
                null
            )
        }
    }

    /**
     * A null Payment is rejected; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Payment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, including null-valued ones, which go
        // through the nullable adapters. Whether a null pair appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("user_id")
        nullableLongAdapter.toJson(writer, value.userId)
        writer.name("payment_method_type")
        nullableStringAdapter.toJson(writer, value.paymentMethodType)
        writer.name("payment_method_stripe_source_id")
        nullableIntAdapter.toJson(writer, value.paymentMethodStripeSourceId)
        writer.name("payment_method_tokenization_method")
        nullableStringAdapter.toJson(writer, value.paymentMethodTokenizationMethod)
        writer.name("payment_method_name")
        nullableStringAdapter.toJson(writer, value.paymentMethodName)
        writer.name("payment_method_address_city")
        nullableStringAdapter.toJson(writer, value.paymentMethodAddressCity)
        writer.name("payment_method_address_country")
        nullableStringAdapter.toJson(writer, value.paymentMethodAddressCountry)
        writer.name("payment_method_address_line1")
        nullableStringAdapter.toJson(writer, value.paymentMethodAddressLine1)
        writer.name("payment_method_address_line2")
        nullableStringAdapter.toJson(writer, value.paymentMethodAddressLine2)
        writer.name("payment_method_address_state")
        nullableStringAdapter.toJson(writer, value.paymentMethodAddressState)
        writer.name("payment_method_address_zip")
        nullableStringAdapter.toJson(writer, value.paymentMethodAddressZip)
        writer.name("payment_method_country")
        nullableStringAdapter.toJson(writer, value.paymentMethodCountry)
        writer.name("card_brand")
        nullableStringAdapter.toJson(writer, value.cardBrand)
        writer.name("card_cvc_check")
        nullableStringAdapter.toJson(writer, value.cardCvcCheck)
        writer.name("card_last_four")
        nullableStringAdapter.toJson(writer, value.cardLastFour)
        writer.name("card_exp_month")
        nullableStringAdapter.toJson(writer, value.cardExpMonth)
        writer.name("card_exp_year")
        nullableStringAdapter.toJson(writer, value.cardExpYear)
        writer.name("card_id")
        nullableStringAdapter.toJson(writer, value.cardId)
        writer.name("payment_gateway_id")
        nullableIntAdapter.toJson(writer, value.paymentGatewayId)
        writer.name("payment_token")
        nullableStringAdapter.toJson(writer, value.paymentToken)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at")
        nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.endObject()
    }

    /**
     * Fixed label that names the adapter's target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Payment)"
    }
}
