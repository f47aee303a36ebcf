/*
 * Reads and writes TokenizeCard as a JSON object whose data key holds a nested token object. The
 * nested value is handled by the adapter Moshi supplies for TokenizeCardData, which for this
 * @JsonClass type is the generated TokenizeCardDataJsonAdapter. As a result, a missing or null
 * token fails inside that nested call, before this adapter sees any result.
 */
package com.brilatix.app.data.payments.entities

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TokenizeCardJsonAdapter(moshi: Moshi) : JsonAdapter<TokenizeCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<TokenizeCardData> = moshi.adapter(TokenizeCardData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): TokenizeCard {
        reader.beginObject()
        var data: TokenizeCardData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors name the property as data_ and the JSON key as data. A JSON null for data
                // is rejected here, while an absent data key is rejected after the loop.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return TokenizeCard(data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TokenizeCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the result: a 21-character prefix, the
     * 12-character type name and a closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TokenizeCard").append(')')
    }
}
