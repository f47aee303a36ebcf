/*
 * Reads and writes Redemptions through two delegate adapters: an Int for total_redeemed and a List
 * of Any for redemptions. fromJson clears one mask bit per key seen. It then calls either the
 * plain constructor or a cached reflective one that applies defaults for missing keys. toJson
 * writes both keys in order.
 */
package com.brilatix.orderahead.data.entities.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedemptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Redemptions>() {
    /**
     * total_redeemed takes index 0 and bit 0; redemptions takes index 1 and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_redeemed", "redemptions")

    private val totalRedeemedAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, setOf(), "totalRedeemed")

    /**
     * Elements are typed Any, so entries come back as whatever Moshi's object adapter yields:
     * maps, lists, strings, booleans, null, or numbers as Double.
     */
    private val redemptionsAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter(newParameterizedType(List::class.java, Any::class.java), setOf(),
            "redemptions")

    @Volatile
    private var constructorRef: Constructor<Redemptions>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Redemptions").append(')')
    }

    override fun fromJson(reader: JsonReader): Redemptions {
        var totalRedeemed: Int? = null
        var redemptions: List<Any>? = null
        // All bits are set at first, and each key read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalRedeemed = totalRedeemedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    redemptions = redemptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent fields; those get their defaults via the synthetic constructor.
        return if (mask0 == 0xfffffffc.toInt()) {
            // With both keys present, -1 with bits 0 and 1 cleared is 0xfffffffc, so the plain
            // constructor is used.
            Redemptions(
                totalRedeemed = totalRedeemed,
                redemptions = redemptions
            )
        } else {
            // Example: if only total_redeemed is sent, bit 1 stays set and mask0 is 0xfffffffe.
            // The reflective constructor then keeps totalRedeemed and defaults redemptions to
            // null.
            val localConstructor: Constructor<Redemptions> = this.constructorRef ?:
                    Redemptions::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                    totalRedeemed,
                    redemptions,
                    mask0,
                    null
            )
        }
    }

    /**
     * Null input throws. Both keys are written even when their values are null, subject to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Redemptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_redeemed")
        totalRedeemedAdapter.toJson(writer, value_.totalRedeemed)
        writer.name("redemptions")
        redemptionsAdapter.toJson(writer, value_.redemptions)
        writer.endObject()
    }
}
