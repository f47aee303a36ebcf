/*
 * Reads and writes TokenizeCardData as a JSON object with a single token key. The token is
 * required. fromJson throws if the value is JSON null, or if the key is still absent once the
 * object closes. Any other keys are skipped.
 */
package com.brilatix.app.data.payments.entities

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TokenizeCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<TokenizeCardData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    /**
     * Although typed as non-null, this adapter yields null for a JSON null, and the branch in
     * fromJson turns that result into an error.
     */
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): TokenizeCardData {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        // A repeated token key keeps the last value it was given. If the key never appeared,
        // parsing fails here with a missing-property error.
        return TokenizeCardData(token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TokenizeCardData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * The capacity of 38 matches the length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TokenizeCardData").append(')')
    }
}
