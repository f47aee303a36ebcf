/*
 * Converts MiniApp to and from a JSON object using one String adapter for both fields. Keys may
 * come in any order, and unknown keys are skipped. The object is built only after it closes, so a
 * missing or null mapp or mappver raises a Moshi exception.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiniAppJsonAdapter(moshi: Moshi) : JsonAdapter<MiniApp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mapp", "mappver")
    /**
     * Shared by mapp and mappver, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "mapp"
    )

    override fun fromJson(reader: JsonReader): MiniApp {
        reader.beginObject()
        var mapp: String? = null
        var mappver: String? = null
        while (reader.hasNext()) {
            // Index 0 is mapp and 1 is mappver, following the order given to Options.of.
            when (reader.selectName(options)) {
                0 -> mapp =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapp", "mapp", reader)
                1 -> mappver = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mappver", "mappver", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when both fields are absent, the error names mapp.
        return MiniApp(
            mapp = mapp
				?: throw Util.missingProperty("mapp", "mapp", reader),
            mappver = mappver
				?: throw Util.missingProperty("mappver", "mappver", reader)
        )
    }

    /**
     * Null is rejected; a caller that needs null values must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MiniApp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mapp")
        stringAdapter.toJson(writer, value.mapp)
        writer.name("mappver")
        stringAdapter.toJson(writer, value.mappver)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("MiniApp").append(')')
        }
    }
}
