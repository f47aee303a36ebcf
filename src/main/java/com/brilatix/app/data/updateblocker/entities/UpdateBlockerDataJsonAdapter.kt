/*
 * Converts UpdateBlockerData to and from a JSON object with one data key, delegating the nested
 * object to the Moshi adapter for UpdateBlockerWhitelabels. fromJson records in a bitmask whether
 * data was read. It then builds the result either directly or through the reflected
 * default-arguments constructor cached in constructorRef. toJson writes the data key every time.
 */
package com.brilatix.app.data.updateblocker.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UpdateBlockerDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBlockerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<UpdateBlockerWhitelabels> = moshi.adapter(UpdateBlockerWhitelabels::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<UpdateBlockerData>? = null

    override fun fromJson(reader: JsonReader): UpdateBlockerData {
        var data: UpdateBlockerWhitelabels? = null
        // Bit 0 set means "take the default for data". Reading the key, even with a JSON null
        // value, clears it and gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when (mask0) {
            -2 -> {
                return UpdateBlockerData(data)
            }
            else -> {
                val localConstructorRef = constructorRef
                // Only reached with mask -1, when data was missing. The constructor is looked up
                // once, and a race merely repeats the lookup.
                val constructor = localConstructorRef ?: UpdateBlockerData::class.java.getDeclaredConstructor(UpdateBlockerWhitelabels::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
                constructor.newInstance(data, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateBlockerData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("UpdateBlockerData")
            append(')')
        }
    }
}
