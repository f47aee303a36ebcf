/*
 * Reads and writes the AccessCodeResponse envelope, whose single data key holds an object decoded
 * by the AccessCodeResponseData adapter from Moshi. Because data is required, no mask or
 * reflective constructor is involved: the object is built directly once the key has been read.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccessCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val accessCodeResponseDataAdapter: JsonAdapter<AccessCodeResponseData> = moshi.adapter(
        AccessCodeResponseData::class.java,
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): AccessCodeResponse {
        reader.beginObject()
        var data: AccessCodeResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for data fails right here with unexpectedNull instead of producing
                // an empty response.
                0 -> data = accessCodeResponseDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // An object that lacks the data key fails with missingProperty, so a returned
        // AccessCodeResponse always carries data.
        return AccessCodeResponse(
            data = data ?: throw Util.missingProperty(
                "data_",
                "data",
                reader
            )
        )
    }

    /**
     * Writes a one-key object; a null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AccessCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        accessCodeResponseDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccessCodeResponse)"
    }
}
