/*
 * Maps Farm to and from a JSON object with keys url and description; unrecognised keys are skipped
 * on input. fromJson clears one mask bit per key found. A fully populated object is built with the
 * plain constructor. A partial one goes through a reflectively located, cached constructor that
 * substitutes declared defaults for absent keys.
 */
package com.brilatix.app.data.farms.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FarmJsonAdapter(moshi: Moshi) : JsonAdapter<Farm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<Farm>? = null

    override fun fromJson(reader: JsonReader): Farm {
        reader.beginObject()
        var url: String? = null
        var description: String? = null
        // All bits set at first; reading url clears bit 0 and description clears bit 1. A JSON
        // null still clears the bit, so it yields null rather than the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Equal to -4 only when both bits were cleared. Example: an object with just description
        // gives mask -3, leaving bit 0 set, so url falls back to "".
        if (mask == -4) {
            return Farm(
                url = url,
                description = description
            )
        }
        // The constructor takes the two strings, the mask and a marker argument passed as null;
        // the lookup is stored so later calls skip reflection.
        val constructor = constructorRef ?:
        Farm::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return constructor.newInstance(
            url,
            description,
            mask,
            null
        )
    }

    /**
     * A null Farm is rejected here; both properties are always emitted, url first.
     */
    override fun toJson(writer: JsonWriter, value: Farm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * 26 matches the built text's length: 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Farm").append(')')
    }
}
