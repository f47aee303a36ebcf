/*
 * Reads and writes PaymentCardError as a JSON object with the keys key, message and attribute, all
 * through one shared String adapter.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentCardErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardError>() {

    /**
     * The positions 0, 1 and 2 are what selectName returns, and they must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "message",
        "attribute",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "key"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PaymentCardError)"

    /**
     * A missing key leaves its field null, a repeated key keeps its last value, and unknown keys
     * are skipped, so {"message":"m"} gives key and attribute null.
     */
    override fun fromJson(reader: JsonReader): PaymentCardError {
        reader.beginObject()
        var key: String? = null
        var message: String? = null
        var attribute: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> attribute = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentCardError(key, message, attribute)
    }

    /**
     * A null value throws and needs the nullSafe() wrapper; otherwise all three keys are always
     * written in order, with nulls passed to the writer.
     */
    override fun toJson(writer: JsonWriter, value: PaymentCardError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("attribute")
        stringAdapter.toJson(writer, value.attribute)
        writer.endObject()
    }
}
