/*
 * Converts AccessMetadata to and from a JSON object with the optional string keys "status" and
 * "uuid". fromJson skips unknown keys and records in a bitmask which of the two keys it read. When
 * both keys were read, it calls the plain constructor. Otherwise it uses a reflective constructor,
 * cached in a volatile field, so that absent keys take the class's own defaults. toJson always
 * writes both names.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessMetadata>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "uuid")

    /**
     * One nullable String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    @Volatile
    private var cachedConstructor: Constructor<AccessMetadata>? = null

    override fun fromJson(reader: JsonReader): AccessMetadata {
        reader.beginObject()
        var status: String? = null
        var uuid: String? = null
        // Every bit starts set, and reading a key clears its bit: status is bit 0 and uuid is bit
        // 1. A set bit therefore means the key was absent and should use its default. A key whose
        // value is null still clears its bit, so the null is kept rather than replaced by the
        // default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1  -> {
                     reader.skipName()
                     reader.skipValue()
                 }

                0 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared. If only "status"
        // appears, the mask is -2 and uuid falls back to its default in the branch below.
        if (mask == -4) {
            return AccessMetadata(
                status = status,
                uuid = uuid,
            )
        } else {
            // Kotlin's default-arguments constructor takes the values, the mask and a marker. It
            // is looked up once and stored, and a concurrent duplicate lookup just stores an
            // equivalent constructor.
            val localConstructor = cachedConstructor ?: AccessMetadata::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            return localConstructor.newInstance(
                status,
                uuid,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccessMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of the result: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AccessMetadata").append(')')
    }
}
