/*
 * Converts Environment to and from a JSON object keyed url and branch, using one nullable string
 * adapter for both. fromJson tracks in a bit mask which keys it met. If both were present it calls
 * the constructor directly. Otherwise it calls the defaults-aware constructor, found by reflection
 * and kept in constructorRef, so absent keys receive their declared defaults.
 */
package com.brilatix.app.data.farms.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<Environment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "branch")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<Environment>? = null

    override fun fromJson(reader: JsonReader): Environment {
        reader.beginObject()
        var url: String? = null
        var branch: String? = null
        // Starts with every bit set. Bit 0 is cleared once url is read and bit 1 once branch is
        // read, even when the JSON value is null, so an explicit null stays null instead of
        // becoming the default.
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
                    branch = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys appeared. Example: only url present
        // leaves mask at -2, bit 1 stays set, and the reflective path below gives branch its
        // empty-string default.
        if (mask == -4) {
            return Environment(
                url = url,
                branch = branch
            )
        }
        // The reflective lookup is cached after the first use; Volatile makes the stored
        // constructor visible to other threads, and concurrent first calls may each do the lookup.
        val constructor = constructorRef ?:
        Environment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return constructor.newInstance(
            url,
            branch,
            mask,
            null
        )
    }

    /**
     * Both keys are written in a fixed order, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value: Environment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("branch")
        stringAdapter.toJson(writer, value.branch)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the built text: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Environment").append(')')
    }
}
