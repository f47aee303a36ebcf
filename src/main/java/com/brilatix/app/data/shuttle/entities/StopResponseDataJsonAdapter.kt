/*
 * Reads and writes a StopResponseData as a JSON object keyed only by "stop", delegating the stop
 * itself to a Stop adapter from the given Moshi. A one-bit mask records whether the key appeared
 * and decides between the primary constructor and the cached default-argument constructor.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StopResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<StopResponseData>() {

    /**
     * Looked up reflectively the first time "stop" is absent and reused afterwards; volatile
     * publishes it across threads.
     */
    @Volatile
    var constructorRef: Constructor<StopResponseData>? = null

    val options: JsonReader.Options = JsonReader.Options.of("stop")

    val stopAdapter: JsonAdapter<Stop?> = moshi.adapter(Stop::class.java, emptySet(), "stop")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StopResponseData)"
    }

    override fun fromJson(reader: JsonReader): StopResponseData {
        reader.beginObject()
        var stop: Stop? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stop = this.stopAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so "stop" was read, possibly as JSON null.
        if (mask0 == -2) {
            return StopResponseData(
                stop
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            var localConstructor: Constructor<StopResponseData>? = this.constructorRef

            if (localConstructor == null) {
                localConstructor = StopResponseData::class.java.getDeclaredConstructor(Stop::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Here the mask is still -1, so bit 0 tells the constructor to use the declared
            // default for stop; null fills the marker slot.
            return localConstructor!!.newInstance(stop, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StopResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stop")
        this.stopAdapter.toJson(writer, value.stop)
        writer.endObject()
    }
}
