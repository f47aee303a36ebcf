/*
 * Converts StatusResponse to and from JSON for Moshi. It reads only the status key, skips all
 * others, and converts the value with the adapter Moshi supplies for ResponseStatus. Because
 * status has no default, it calls the constructor directly and needs no mask or reflection.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import status.ResponseStatus

@StabilityInferred(parameters = 0)
class StatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<ResponseStatus> = moshi.adapter(ResponseStatus::class.java, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): StatusResponse {
        var status: ResponseStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for status throws immediately; a repeated key keeps its
                // last value.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                        reader)
            }
        }
        reader.endObject()
        // If the status key never appeared, the local is still null and a missing-property error
        // is thrown.
        return StatusResponse(status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: StatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(StatusResponse): 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(")
            append("StatusResponse")
            append(')')
        }
}
