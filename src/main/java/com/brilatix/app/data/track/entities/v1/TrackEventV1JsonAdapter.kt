/*
 * Converts TrackEventV1 to and from a JSON object with the keys "event_type" and "properties",
 * handing each value to an adapter taken from the given Moshi. fromJson records in a bitmask which
 * keys it read. If both keys were read, it calls the normal constructor. If either was missing, it
 * calls Kotlin's default-arguments constructor, found by reflection and cached in constructorRef.
 * toJson writes both keys in a fixed order and rejects a null event.
 */
package com.brilatix.app.data.track.entities.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackEventV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackEventV1>() {
    /**
     * The index order here must match the when branches in fromJson: index 0 is "event_type" and
     * index 1 is "properties".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_type", "properties")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventType")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

    /**
     * fromJson fills this on first use. It is volatile so other threads see the cached
     * constructor, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TrackEventV1>? = null

    override fun fromJson(reader: JsonReader): TrackEventV1 {
        var eventType: String? = null
        var properties: Map<String, Any>? = null
        // Every bit starts set, and reading a key clears its bit: bit 0 for event_type and bit 1
        // for properties. A bit is cleared even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    properties = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped. Unknown keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffffc means both keys were read. If only "event_type" arrives, mask0 is
        // 0xfffffffe, so the else branch runs and the still-set bit 1 makes properties take its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return TrackEventV1(
                eventType = eventType,
                properties = properties,
            )
        } else {
            val localConstructor = constructorRef
                ?: TrackEventV1::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter of the default-arguments constructor.
            return localConstructor.newInstance(eventType,
                properties,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrackEventV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("event_type")
        nullableStringAdapter.toJson(writer, value.eventType)
        writer.name("properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TrackEventV1")
            append(')')
        }
}
