/*
 * Converts TrackPropertiesContentV2 to and from a JSON object whose only recognized key is "uuid".
 * fromJson clears bit 0 of mask0 when "uuid" is read. With the key present, it uses the normal
 * constructor. Without it, it uses Kotlin's default-arguments constructor, cached in
 * constructorRef after the first reflective lookup. toJson always writes the single key and throws
 * on a null object.
 */
package com.brilatix.app.data.track.entities.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackPropertiesContentV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackPropertiesContentV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<TrackPropertiesContentV2>? = null

    override fun fromJson(reader: JsonReader): TrackPropertiesContentV2 {
        var uuid: String? = null
        // Starting at -1 means every field counts as missing until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than "uuid" gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is 0xfffffffe, meaning bit 0 was cleared and "uuid" appeared, even with a null value.
        // An empty object {} leaves mask0 at -1 and takes the else branch.
        if (mask0 == -2) {
            return TrackPropertiesContentV2(
                uuid = uuid,
            )
        } else {
            // The lookup runs once per adapter in the common case. A race between threads only
            // repeats it.
            val localConstructor = constructorRef
                ?: TrackPropertiesContentV2::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(uuid,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrackPropertiesContentV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // A null uuid is handed to the writer, whose serializeNulls setting decides whether the
        // key is emitted.
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    /**
     * The capacity of 46 matches "GeneratedJsonAdapter(TrackPropertiesContentV2)": 21 + 24 + 1
     * characters.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("TrackPropertiesContentV2")
            append(')')
        }
}
