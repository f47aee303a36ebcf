/*
 * Reads and writes OrderItemsResponse by sending its single data key to the OrderItemsData
 * adapter. It tracks the key's presence in a one-bit mask and builds the object through either the
 * plain constructor or the reflective default-argument one. toJson always writes the data key.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderItemsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItemsResponse>() {
    /**
     * Index 0 is the only known key, and it maps to bit 0 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Nested parsing goes through whatever adapter moshi returns for OrderItemsData.
     */
    private val dataAdapter: JsonAdapter<OrderItemsData?> =
            moshi.adapter(OrderItemsData::class.java, setOf(), "data")

    @Volatile
    private var constructorRef: Constructor<OrderItemsResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OrderItemsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderItemsResponse {
        var data: OrderItemsData? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. An empty object leaves mask0 at
            // -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent fields; those get their defaults via the synthetic constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            // Taken when data appeared: clearing bit 0 of -1 yields 0xfffffffe.
            OrderItemsResponse(
                data = data
            )
        } else {
            // An empty object arrives here with mask -1, so the synthetic constructor fills data
            // with its default null. The constructor is cached after the first lookup.
            val localConstructor: Constructor<OrderItemsResponse> = this.constructorRef ?:
                    OrderItemsResponse::class.java.getDeclaredConstructor(OrderItemsData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            localConstructor.newInstance(
                    data,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null response; wrap with nullSafe to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: OrderItemsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
