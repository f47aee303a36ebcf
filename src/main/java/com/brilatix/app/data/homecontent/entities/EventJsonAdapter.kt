/*
 * Reads and writes Event as a JSON object whose only key, data, is decoded by the EventPost
 * adapter. fromJson clears bit 0 of mask0 when data appears. With the key present it calls the
 * primary constructor; without it, it passes the mask to the defaults constructor, which is cached
 * after its first reflective lookup. toJson writes the single data key.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Event].
 */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val postAdapter = moshi.adapter<EventPost?>(EventPost::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Event {
        var data: EventPost? = null
        // A cleared bit marks a field that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = postAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, so an object holding only other keys still parses
                    // and leaves the mask at -1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so data was present, even if its value was JSON null.
        if (mask0 == -2) {
            return Event(data = data)
        }
        // A missing field is filled in by the synthetic defaults constructor
        val localConstructor: Constructor<Event> = this.constructorRef
            ?: Event::class.java.getDeclaredConstructor(
                EventPost::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // mask0 is -1 here, and its set bit 0 makes the defaults constructor use the declared
        // default for data.
        return localConstructor.newInstance(data, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        postAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Event)"
}
