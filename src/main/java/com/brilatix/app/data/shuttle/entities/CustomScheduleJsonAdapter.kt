/*
 * Converts CustomSchedule to and from a JSON object with one "time" key. fromJson reads the object
 * and records in a bitmask whether the key appeared. It then builds the instance either directly
 * or through a reflectively found constructor that applies Kotlin defaults. toJson always writes
 * the key. The reflected constructor is cached in a field that all calls share.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<CustomSchedule>() {

    private val options: JsonReader.Options = JsonReader.Options.of("time")

    private val timeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "time")

    @Volatile
    private var cachedConstructor: Constructor<CustomSchedule>? = null

    override fun fromJson(reader: JsonReader): CustomSchedule? {
        var time: String? = null
        // Starts with every bit set. Reading "time" clears bit 0, so an object containing the key
        // ends at -2.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "time" key overwrites the earlier value. An explicit JSON null
                    // still counts as present and clears the bit.
                    time = timeAdapter.fromJson(reader)
                    mask1 = mask1 and 1.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // stop decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the defaults-aware one
        return if (mask1 == -2) {
            CustomSchedule(time)
        } else {
            // Looked up on first need and stored, so later calls skip the reflective search.
            val constructorRef = cachedConstructor ?: (arrayOf<Class<*>?>(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER))
                .let { types ->
                    CustomSchedule::class.java.getDeclaredConstructor(*types).also {
                        cachedConstructor = it
                    }
                }
            // A still-set bit 0 tells the defaults-aware constructor to use the property's default
            // instead of the passed null. The trailing null fills the marker parameter.
            constructorRef.newInstance(time, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomSchedule?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("CustomSchedule").append(')')
        }.toString()
}
