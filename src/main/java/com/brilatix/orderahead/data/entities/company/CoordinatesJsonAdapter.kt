/*
 * Reads and writes a Coordinates value as a JSON object with "type" and "coordinates" keys.
 * fromJson decodes each known key through a shared String or List<Double> adapter, skips unknown
 * keys, and records each key seen by clearing one bit of mask0. When both keys were seen, it calls
 * the primary constructor. Otherwise it passes the mask to the default-argument constructor, found
 * by reflection once and cached, so absent keys take the class defaults. toJson writes both keys
 * in the same order.
 */
package com.brilatix.orderahead.data.entities.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoordinatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coordinates>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "coordinates",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfDoubleAdapter: JsonAdapter<List<Double>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(),
            "coordinates"
        )

    @Volatile
    private var constructorRef: Constructor<Coordinates>? = null

    override fun fromJson(reader: JsonReader): Coordinates {
        var type: String? = null
        var coordinates: List<Double>? = null
        // Starts with all bits set. Key index 0 clears bit 0 and index 1 clears bit 1, so seeing
        // both leaves 0xfffffffc, the value the fast path checks. Seeing only "type" leaves
        // 0xfffffffe, and the constructor then defaults coordinates.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName, so it must be consumed
                    // before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    coordinates = listOfDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            Coordinates(
                type = type,
                coordinates = coordinates,
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies defaults by bit mask.
            val constructorRef = constructorRef ?: Coordinates::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Passes type, coordinates, the mask and null for the marker parameter, in the
            // constructor's declared order; set bits in the mask select the declared defaults.
            constructorRef.newInstance(
                type,
                coordinates,
                mask0,
                null
            )
        }
    }

    /**
     * The value must be non-null. A null type or coordinates property is written through its
     * adapter as a JSON null, subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Coordinates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        listOfDoubleAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Coordinates)"
    }
}
