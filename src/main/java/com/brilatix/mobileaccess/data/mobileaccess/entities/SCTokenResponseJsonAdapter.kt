/*
 * Reads and writes SCTokenResponse as a JSON object with a single "data" key, handing the nested
 * value to the SCData adapter that Moshi supplies. fromJson records in a bit mask whether that key
 * appeared, and the mask decides between the plain constructor and the cached default-arguments
 * constructor. toJson always writes the key.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SCTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SCTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<SCData?> = moshi.adapter(SCData::class.java, emptySet(),
        "data")

    /**
     * Cached on first use. Two threads racing may both look the constructor up, and the later
     * write replaces an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<SCTokenResponse>? = null

    override fun fromJson(reader: JsonReader): SCTokenResponse {
        var `data`: SCData? = null
        // Starts with every bit set, and bit 0 is cleared once "data" is read. A bit that is still
        // set marks a parameter to be filled from its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `data` = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, which means only bit 0 is cleared. With no "data" key the mask stays
        // -1, so the else branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            // Every parameter was read, so the constructor can be called directly
            @Suppress("UNCHECKED_CAST")
            SCTokenResponse(
                `data` = `data`
            )
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val constructorRef = this.constructorRef ?:
            SCTokenResponse::class.java.getDeclaredConstructor(SCData::class.java,
                Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
            val localResult = constructorRef.newInstance(`data`, mask0, null)
            localResult
        }
    }

    override fun toJson(writer: JsonWriter, value: SCTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("SCTokenResponse").append(')')
        }
}
