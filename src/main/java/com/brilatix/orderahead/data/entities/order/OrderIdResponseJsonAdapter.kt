/*
 * Reads and writes OrderIdResponse as a JSON object whose "data" value is parsed by the
 * OrderIdData adapter that Moshi resolves. fromJson notes in a bitmask whether "data" appeared and
 * builds the result through the direct constructor or the reflective defaults constructor. toJson
 * writes "data" every time and leaves the nested value to that adapter.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderIdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Moshi looks this adapter up when this adapter is built, so the nested object is decoded by
     * the OrderIdData adapter rather than here.
     */
    private val orderIdDataAdapter: JsonAdapter<OrderIdData?> = moshi.adapter(OrderIdData::class.java,
        emptySet(), "orderIdData")

    @Volatile
    private var constructorRef: Constructor<OrderIdResponse>? = null

    override fun fromJson(reader: JsonReader): OrderIdResponse {
        var orderIdData: OrderIdData? = null
        // Bit 0 stands for "data"; it stays set if the key never appears.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names other than "data" are skipped with their whole value, including nested
            // objects, so extra fields in a response do no harm.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderIdData = orderIdDataAdapter.fromJson(reader)
                    // If "data" is repeated, the last value wins; the bit is simply cleared again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when "data" was read, so every constructor argument is known.
        return if (mask0 == 0xfffffffe.toInt()) {
            OrderIdResponse(orderIdData)
        } else {
            // The defaults constructor takes the argument, an Int bitmask and a marker; a set bit
            // makes Kotlin use that parameter's default value.
            val localConstructor: Constructor<OrderIdResponse> = this.constructorRef
            ?: OrderIdResponse::class.java.getDeclaredConstructor(OrderIdData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(orderIdData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderIdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        orderIdDataAdapter.toJson(writer, value.orderIdData)
        writer.endObject()
    }

    /**
     * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "OrderIdResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("OrderIdResponse").append(')')
        }
}
