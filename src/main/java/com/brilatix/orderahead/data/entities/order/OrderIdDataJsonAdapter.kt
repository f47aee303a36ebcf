/*
 * Reads and writes OrderIdData as a JSON object with a single "order_id" key, and hands the value
 * itself to Moshi's String adapter. fromJson notes in a bitmask whether the key appeared, then
 * calls the plain constructor or Kotlin's defaults constructor. toJson writes the key every time.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderIdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderIdData>() {
    /**
     * selectName returns 0 for "order_id" and -1 for any other name, which the loop skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    /**
     * Found once by reflection and then reused; volatile so other threads see the stored
     * reference, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrderIdData>? = null

    override fun fromJson(reader: JsonReader): OrderIdData {
        var orderId: String? = null
        // Every bit starts set; clearing bit 0 marks order_id as read, even when its JSON value is
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, so order_id was present and no default is
        // needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            OrderIdData(orderId)
        } else {
            val localConstructor: Constructor<OrderIdData> = this.constructorRef
            ?: OrderIdData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The Int tells Kotlin's defaults constructor which parameters to default; bit 0 is
            // still set here, so orderId gets its declared default.
            localConstructor.newInstance(orderId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderIdData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for the name and 1 for
     * ")".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("OrderIdData").append(')')
        }
}
