/*
 * Reads and writes UniversalContentResponse as a JSON object with one key, "data", and delegates
 * the nested object to the adapter Moshi resolves for UniversalContentData. During reading, a bit
 * mask tracks whether "data" was seen and unknown keys are skipped. When "data" is missing, a
 * default-argument constructor found by reflection builds the object and is cached for later
 * calls. Writing always emits the "data" key.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UniversalContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UniversalContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<UniversalContentData> =
        moshi.adapter(UniversalContentData::class.java, emptySet(), "data")

    /**
     * Shared across threads; the local copy in fromJson keeps each call to a single read of this
     * field.
     */
    @Volatile
    private var constructorRef: Constructor<UniversalContentResponse>? = null

    /**
     * Capacity 46 is 21 for "GeneratedJsonAdapter(", 24 for "UniversalContentResponse" and 1 for
     * ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("UniversalContentResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UniversalContentResponse {
        var dataValue: UniversalContentData? = null
        // Bits stay set for properties missing from the JSON, so their defaults are used
        var seeterBitCache = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its value are skipped, so unknown keys, nested ones
                    // included, never stop the loop.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataValue = this.dataAdapter.fromJson(reader)
                    // Bit 0 stands for "data"; clearing it turns -1 into -2 and keeps an explicit
                    // null rather than the default.
                    seeterBitCache = seeterBitCache and 1.inv()
                }
            }
        }
        reader.endObject()

        // Only -2, meaning "data" was read, takes the direct constructor path.
        return if (seeterBitCache == -2) {
            UniversalContentResponse(dataValue)
        } else {
            var constructorRef: Constructor<UniversalContentResponse>? = this.constructorRef

            if (constructorRef == null) {
                // The parameter list mirrors the constructor Kotlin emits for defaults: the
                // property, an int mask and a marker type.
                constructorRef =
                    UniversalContentResponse::class.java.getDeclaredConstructor(
                        UniversalContentData::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            }

            // Here the mask is -1, so the constructor substitutes the default null for data.
            constructorRef.newInstance(
                dataValue,
                seeterBitCache,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UniversalContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
