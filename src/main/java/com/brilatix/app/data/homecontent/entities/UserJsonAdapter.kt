/*
 * Maps User to and from a JSON object holding one required "id" number. Because the only property
 * is non-null and has no default, there is no bit mask and no reflective constructor: a missing
 * key or a null value raises a JsonDataException-style error from Moshi's Util helpers instead.
 * Unknown keys are skipped, and writing emits only "id".
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * 26 is 21 for "GeneratedJsonAdapter(", 4 for "User" and 1 for ')'.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("User")
        append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var idValue: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result fails at once, naming property and key "id"; a repeated "id" key
                // leaves the last value.
                0 -> idValue = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()

        // Absence is only known after the whole object has been read, so the missing-key check is
        // done here.
        return User(
            idValue ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
