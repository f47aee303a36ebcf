/*
 * Reads and writes a ValidateEmail as a JSON object with one required string key, email. fromJson
 * scans the keys, keeps the email value and skips anything else. It builds the object only after
 * the closing brace. toJson writes the same single key back.
 */
package com.brilatix.app.data.auth.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ValidateEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateEmail>() {
    /**
     * selectName returns index 0 for email and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "email"
    )

    override fun fromJson(reader: JsonReader): ValidateEmail {
        var _reader = reader
        var email: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit null fails here at once. A repeated email key overwrites the earlier
                // value.
                0 -> email = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("email", "email", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Email is still null here only when the key never appeared, so input such as {} throws
        // missingProperty.
        return ValidateEmail(
            email = email ?: throw Util.missingProperty("email", "email", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidateEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ValidateEmail").append(')')
    }
}
