/*
 * Reads and writes a StopResponse as a JSON object with the single key "data", whose value goes
 * through a StopResponseData adapter from the given Moshi. fromJson notes in a bit mask whether
 * "data" was read, using the primary constructor when it was and otherwise a default-argument
 * constructor found by reflection and kept in constructorRef.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StopResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StopResponse>() {

    /**
     * Volatile so a constructor cached by one thread is seen by the rest; concurrent first lookups
     * only duplicate work.
     */
    @Volatile
    var constructorRef: Constructor<StopResponse>? = null

    val options: JsonReader.Options = JsonReader.Options.of("data")

    val responseDataAdapter: JsonAdapter<StopResponseData?> = moshi.adapter(StopResponseData::class.java,
        emptySet(), "responseData")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StopResponse)"
    }

    override fun fromJson(reader: JsonReader): StopResponse {
        reader.beginObject()
        var responseData: StopResponseData? = null
        // Starts as all ones; reading "data" clears bit 0, giving -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    responseData = this.responseDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return StopResponse(
                responseData
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            var localConstructor: Constructor<StopResponse>? = this.constructorRef

            if (localConstructor == null) {
                localConstructor = StopResponse::class.java.getDeclaredConstructor(StopResponseData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // With the mask still -1 the constructor substitutes the declared default for
            // responseData; the trailing null fills the marker parameter.
            return localConstructor!!.newInstance(responseData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StopResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes "data" even when responseData is null, leaving the null to the nested adapter.
        writer.beginObject()
        writer.name("data")
        this.responseDataAdapter.toJson(writer, value.responseData)
        writer.endObject()
    }
}
