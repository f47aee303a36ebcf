/*
 * Converts TaxSummary values to and from JSON objects with the keys "taxes_total" and "taxes".
 * Reading walks the object once, keeps each matched value in a local and clears one bit of a mask
 * per key seen. The mask then chooses between the plain constructor and Kotlin's defaults-filling
 * constructor, which is looked up once and cached. Writing always emits both keys in a fixed
 * order.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TaxSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxSummary>() {
    /**
     * Each name's position here is its case number in fromJson, so reordering or inserting names
     * means renumbering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "taxes_total",
            "taxes",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "taxesTotal",
        )

    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<@JvmSuppressWildcards Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(),
            "taxes",
        )

    @Volatile
    private var constructorRef: Constructor<TaxSummary>? = null

    override fun fromJson(reader: JsonReader): TaxSummary {
        var taxesTotal: Int? = null
        var taxes: List<Any?>? = null
        // All bits start set. A key clears its bit even when its value is JSON null, so an
        // explicit null replaces the property's default. A repeated key overwrites the earlier
        // value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    taxesTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    taxes = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. With only "taxes" present the mask is
        // 0xfffffffd, so bit 0 stays set and the default fills taxesTotal.
        return if (mask0 == 0xfffffffc.toInt()) {
            TaxSummary(taxesTotal = taxesTotal, taxes = taxes)
        } else {
            // Concurrent first calls may each look this up; that only repeats the work.
            val localConstructor: Constructor<TaxSummary> =
                this.constructorRef ?: TaxSummary::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                taxesTotal,
                taxes,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TaxSummary?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taxes_total")
        nullableIntAdapter.toJson(writer, value_.taxesTotal)
        writer.name("taxes")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.taxes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaxSummary)"
}
