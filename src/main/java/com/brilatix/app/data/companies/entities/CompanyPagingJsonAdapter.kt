/*
 * Converts CompanyPaging to and from a JSON object with the keys "previous" and "next". fromJson
 * clears mask bit 0 or 1 as each key is read. It then calls the primary constructor when both keys
 * were present, or a cached reflective constructor that fills in the defaults for the missing
 * ones. toJson always writes both keys.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyPagingJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyPaging>() {
    /**
     * The index of each name is its mask bit and its constructor argument position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previous", "next")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "previous")

    @Volatile
    private var constructorRef: Constructor<CompanyPaging>? = null

    override fun fromJson(reader: JsonReader): CompanyPaging {
        var previous: String? = null
        var next: String? = null
        // Bit n stays set while the property with option index n has not been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so it is treated as present and stored as
                    // null.
                    previous = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    next = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property was read: call the primary constructor directly
        if (mask0 == -4) {
            // Clearing bits 0 and 1 of -1 gives -4. If only "next" is present, mask0 is -2, so the
            // default-argument path runs.
            return CompanyPaging(
                previous = previous,
                next = next
            )
        } else {
            // Some properties are missing: the synthetic constructor applies their default values
            val localConstructor: Constructor<CompanyPaging> = this.constructorRef
                ?: CompanyPaging::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the synthetic constructor which parameters get their null
            // defaults. The final null fills the marker parameter.
            return localConstructor.newInstance(
                previous,
                next,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws. Both keys are written even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: CompanyPaging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("previous")
        stringAdapter.toJson(writer, value.previous)

        writer.name("next")
        stringAdapter.toJson(writer, value.next)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompanyPaging)"
}
