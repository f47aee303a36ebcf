/*
 * Converts Operation to and from a JSON object in which all four keys are optional. fromJson
 * records in a bit mask which keys it saw. When all four appear, it calls the primary constructor;
 * otherwise it calls Kotlin's synthetic default-argument constructor through reflection so that
 * absent fields get their declared defaults. That constructor is looked up once and then cached in
 * constructorRef. toJson passes all four properties to their adapters in a fixed key order.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import finance.FinCurrency
import java.lang.reflect.Constructor

class OperationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Operation>() {

    private val options = JsonReader.Options.of(
        "op", "finvalue", "fincurrency", "vendor"
    )

    /**
     * Shared by op and finvalue. The boxed Integer type lets a JSON null come back as null instead
     * of failing.
     */
    private val intAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "op"
    )

    private val currencyAdapter = moshi.adapter<FinCurrency?>(
        FinCurrency::class.java, emptySet(), "finCurrency"
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "vendor"
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by the others. Two threads may
     * both look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Operation>? = null

    override fun fromJson(reader: JsonReader): Operation {
        reader.beginObject()

        var op: Int? = null
        var finValue: Int? = null
        var finCurrency: FinCurrency? = null
        var vendor: String? = null
        // Every bit starts set, and bit i is cleared when key i is read, even if its value is
        // null. Any bit still set tells the default constructor to use that parameter's default.
        // For example, if only op and vendor appear, -1 with bits 0 and 3 cleared is -10, so
        // finValue and finCurrency take their defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    op = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    finValue = intAdapter.fromJson(reader)
                    mask = mask and 1.shl(1).inv()
                }
                2 -> {
                    finCurrency = currencyAdapter.fromJson(reader)
                    mask = mask and 1.shl(2).inv()
                }
                3 -> {
                    vendor = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(3).inv()
                }
            }
        }
        reader.endObject()

        // All four properties were read, so no defaults are needed
        if (mask == -16) {
            return Operation(
                op = op,
                finValue = finValue,
                finCurrency = finCurrency,
                vendor = vendor
            )
        }

        // The synthetic constructor takes the four properties, then the mask as a primitive int,
        // then a marker parameter, which is passed as null.
        val localConstructor = constructorRef
            ?: Operation::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                FinCurrency::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        return localConstructor.newInstance(
            op,
            finValue,
            finCurrency,
            vendor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Operation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("op")
        intAdapter.toJson(writer, value_.op)
        writer.name("finvalue")
        intAdapter.toJson(writer, value_.finValue)
        writer.name("fincurrency")
        currencyAdapter.toJson(writer, value_.finCurrency)
        writer.name("vendor")
        stringAdapter.toJson(writer, value_.vendor)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Operation)"
    }
}
