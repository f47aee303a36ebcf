/*
 * Reads and writes SsoUserName as a JSON object with the keys given_name and family_name, sharing
 * one nullable string adapter for both. Unlike the domain-provider adapter, it keeps no presence
 * mask: an absent key simply leaves its field null.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SsoUserNameJsonAdapter(moshi: Moshi) : JsonAdapter<SsoUserName>() {
    private val options = JsonReader.Options.of("given_name", "family_name")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "givenName")

    override fun fromJson(reader: JsonReader): SsoUserName {
        var givenName: String? = null
        var familyName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is given_name and 1 is family_name. Any other key is skipped together with
            // its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> givenName = stringAdapter.fromJson(reader)
                1 -> familyName = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both arguments are passed every time, so no constructor default can take effect.
        return SsoUserName(givenName = givenName, familyName = familyName)
    }

    override fun toJson(writer: JsonWriter, value: SsoUserName?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("given_name")
        stringAdapter.toJson(writer, value.givenName)
        writer.name("family_name")
        stringAdapter.toJson(writer, value.familyName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SsoUserName)"
}
