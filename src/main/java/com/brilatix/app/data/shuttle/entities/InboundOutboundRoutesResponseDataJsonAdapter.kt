/*
 * Reads and writes InboundOutboundRoutesResponseData as a JSON object with one "path" key, handing
 * the nested value to the Path adapter obtained from Moshi. fromJson tracks in a bitmask whether
 * the key appeared. It then picks either the primary constructor or a cached reflective
 * constructor that fills in defaults. toJson always emits the "path" name, followed by whatever
 * the Path adapter writes.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InboundOutboundRoutesResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboundOutboundRoutesResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("path")

    /**
     * Delegate for the nested object, looked up once when this adapter is built.
     */
    private val pathAdapter: JsonAdapter<Path?> = moshi.adapter(Path::class.java, emptySet(), "path")

    @Volatile
    private var cachedConstructor: Constructor<InboundOutboundRoutesResponseData>? = null

    override fun fromJson(reader: JsonReader): InboundOutboundRoutesResponseData? {
        var path: Path? = null
        // -1 has all bits set. Clearing bit 0 when "path" is read gives -2.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = pathAdapter.fromJson(reader)
                    mask1 = mask1 and 1.inv()
                }
                -1 -> {
                    // Names outside options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the defaults-aware one
        return if (mask1 == -2) {
            InboundOutboundRoutesResponseData(path)
        } else {
            val constructorRef = cachedConstructor ?: run {
                // Parameter types must match the synthetic constructor exactly: the Path property,
                // the Int bitmask, then the marker class. Any mismatch makes
                // getDeclaredConstructor throw.
                val types = arrayOf<Class<*>?>(Path::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)

                InboundOutboundRoutesResponseData::class.java.getDeclaredConstructor(*types)
                    .also { cachedConstructor = it }
            }

            // The mask tells the constructor which parameters to replace with defaults. null fills
            // the marker slot.
            constructorRef.newInstance(path, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InboundOutboundRoutesResponseData?) {
        // Null input is rejected rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(55).apply {
            append("GeneratedJsonAdapter(")
                .append("InboundOutboundRoutesResponseData")
            append(')')
        }.toString()
}
