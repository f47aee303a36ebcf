/*
 * Converts Paging to and from a JSON object with keys previous and next through one nullable
 * string adapter. fromJson accepts keys in any order, skips unknown ones and records in a bit mask
 * which properties appeared. It then picks the plain constructor or a cached, reflected
 * constructor that fills defaults. toJson writes previous then next.
 */
package com.brilatix.orderahead.data.entities.company

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Paging>() {
    /**
     * selectName returns the position in this list, which matches the when branches in fromJson: 0
     * is previous, 1 is next.
     */
    private val options = JsonReader.Options.of(
        "previous",
        "next"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "previous")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Paging>? = null
    override fun toString(): String {
        // Capacity 28 is the exact length of GeneratedJsonAdapter(Paging): 21 + 6 + 1.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Paging").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Paging? {
        reader.beginObject()
        var previous: String? = null
        var next: String? = null
        // A bit that stays set marks a property missing from the JSON, which then takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    previous = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    next = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xfffffffc.toInt()) {
            return Paging(previous, next)
        } else {
            val constructor = constructorRef ?: Paging::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return constructor.newInstance(
                previous, next, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Paging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previous")
        stringAdapter.toJson(writer, value_.previous)
        writer.name("next")
        stringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
