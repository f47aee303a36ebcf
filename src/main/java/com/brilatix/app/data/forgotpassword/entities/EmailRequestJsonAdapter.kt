/*
 * Reads and writes EmailRequest as a JSON object whose only recognised key is email. With no
 * default to fall back on, fromJson fails instead of building an object when email is null or
 * absent.
 */
package com.brilatix.app.data.forgotpassword.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    override fun fromJson(reader: JsonReader): EmailRequest {
        reader.beginObject()
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with an error naming the property and key;
                // if the key repeats, the last value wins.
                0 -> email = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        // Email still null here means the key never appeared, which raises a missing-property
        // error.
        return EmailRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the built text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EmailRequest").append(')')
    }
}
