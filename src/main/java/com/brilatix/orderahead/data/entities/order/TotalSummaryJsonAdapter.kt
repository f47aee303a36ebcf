/*
 * Converts TotalSummary values to and from JSON objects with twelve snake_case keys. fromJson
 * reads the object once and matches each key against a fixed option table. It keeps each value in
 * a local and clears that key's bit in a mask. At the end, the mask picks the plain constructor
 * when every key appeared, and otherwise Kotlin's defaults-filling constructor, cached in
 * constructorRef. toJson writes all twelve keys in declaration order through the same per-type
 * adapters. Nested Deals, Redemptions and TaxSummary values are handled entirely by the adapters
 * Moshi supplies for those types.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TotalSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TotalSummary>() {
    /**
     * A name's index is both its case number and its bit number in fromJson. Adding a key means a
     * new case, a new bit, a new completeness constant and a new constructor parameter type.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currency_type",
            "total",
            "subtotal",
            "prediscount_subtotal",
            "gratuity",
            "discount_applied",
            "deals",
            "redemptions",
            "delivery_fee",
            "service_fee",
            "payment_platform",
            "tax_summary",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currencyType",
        )

    /**
     * One adapter serves all seven Int properties, so a change to how Ints are read affects every
     * amount field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "total",
        )

    private val nullableDealsAdapter: JsonAdapter<Deals?> =
        moshi.adapter(
            Deals::class.java,
            emptySet(),
            "deals",
        )

    private val nullableRedemptionsAdapter: JsonAdapter<Redemptions?> =
        moshi.adapter(
            Redemptions::class.java,
            emptySet(),
            "redemptions",
        )

    private val nullableTaxSummaryAdapter: JsonAdapter<TaxSummary?> =
        moshi.adapter(
            TaxSummary::class.java,
            emptySet(),
            "taxSummary",
        )

    /**
     * Cached after the first partial read; a race between first calls only repeats the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TotalSummary>? = null

    override fun fromJson(reader: JsonReader): TotalSummary {
        var currencyType: String? = null
        var total: Int? = null
        var subtotal: Int? = null
        var preDiscountSubtotal: Int? = null
        var gratuity: Int? = null
        var discountApplied: Int? = null
        var deals: Deals? = null
        var redemptions: Redemptions? = null
        var deliveryFee: Int? = null
        var serviceFee: Int? = null
        var paymentPlatform: String? = null
        var taxSummary: TaxSummary? = null
        // Bit n (n = 0 to 11) stays set until key n is read. A key with a JSON null value still
        // clears its bit, and a repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currencyType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subtotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    preDiscountSubtotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    gratuity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    discountApplied = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    deals = nullableDealsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    redemptions = nullableRedemptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    deliveryFee = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    serviceFee = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    paymentPlatform = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    taxSummary = nullableTaxSummaryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 has exactly the low twelve bits clear, meaning every key was seen. Example: a
        // body with only "total" and "subtotal" leaves the mask at 0xfffffff9, so bits 0 and 3 to
        // 11 stay set and those ten properties get their defaults.
        return if (mask0 == 0xfffff000.toInt()) {
            TotalSummary(
                currencyType = currencyType,
                total = total,
                subtotal = subtotal,
                preDiscountSubtotal = preDiscountSubtotal,
                gratuity = gratuity,
                discountApplied = discountApplied,
                deals = deals,
                redemptions = redemptions,
                deliveryFee = deliveryFee,
                serviceFee = serviceFee,
                paymentPlatform = paymentPlatform,
                taxSummary = taxSummary,
            )
        } else {
            // Parameter types must follow TotalSummary's property order exactly, followed by the
            // Int mask and the marker. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<TotalSummary> =
                this.constructorRef ?: TotalSummary::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Deals::class.java,
                    Redemptions::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    TaxSummary::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                currencyType,
                total,
                subtotal,
                preDiscountSubtotal,
                gratuity,
                discountApplied,
                deals,
                redemptions,
                deliveryFee,
                serviceFee,
                paymentPlatform,
                taxSummary,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TotalSummary?,
    ) {
        // Only non-null values are accepted; callers with nullable values must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. Whether a null shows up as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("currency_type")
        nullableStringAdapter.toJson(writer, value_.currencyType)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("subtotal")
        nullableIntAdapter.toJson(writer, value_.subtotal)
        writer.name("prediscount_subtotal")
        nullableIntAdapter.toJson(writer, value_.preDiscountSubtotal)
        writer.name("gratuity")
        nullableIntAdapter.toJson(writer, value_.gratuity)
        writer.name("discount_applied")
        nullableIntAdapter.toJson(writer, value_.discountApplied)
        writer.name("deals")
        nullableDealsAdapter.toJson(writer, value_.deals)
        writer.name("redemptions")
        nullableRedemptionsAdapter.toJson(writer, value_.redemptions)
        writer.name("delivery_fee")
        nullableIntAdapter.toJson(writer, value_.deliveryFee)
        writer.name("service_fee")
        nullableIntAdapter.toJson(writer, value_.serviceFee)
        writer.name("payment_platform")
        nullableStringAdapter.toJson(writer, value_.paymentPlatform)
        writer.name("tax_summary")
        nullableTaxSummaryAdapter.toJson(writer, value_.taxSummary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TotalSummary)"
}
