/*
 * Maps InboundOutboundRoutesResponse to a JSON object whose single "data" key holds the nested
 * payload. That value is delegated to the adapter Moshi returns for
 * InboundOutboundRoutesResponseData. On read, any other key is skipped, and a bitmask records
 * whether "data" appeared. The mask decides between the direct constructor and a reflectively
 * cached one that applies the default. On write, "data" is always named and the nested adapter
 * writes the value.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InboundOutboundRoutesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboundOutboundRoutesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * "responseData" names the Kotlin property. The JSON key itself comes from options and from
     * the name written in toJson.
     */
    private val dataAdapter: JsonAdapter<InboundOutboundRoutesResponseData?> =
        moshi.adapter(
            InboundOutboundRoutesResponseData::class.java,
            emptySet(),
            "responseData"
        )

    @Volatile
    private var cachedConstructor: Constructor<InboundOutboundRoutesResponse>? = null

    override fun fromJson(reader: JsonReader): InboundOutboundRoutesResponse? {
        var responseData: InboundOutboundRoutesResponseData? = null
        // If "data" never appears, mask1 stays -1, bit 0 remains set, and the defaults-aware
        // branch runs.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "data" key replaces the earlier decoded object.
                    responseData = dataAdapter.fromJson(reader)
                    mask1 = mask1 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the defaults-aware one
        return if (mask1 == -2) {
            InboundOutboundRoutesResponse(responseData)
        } else {
            // Looked up on first need and stored. The volatile field makes the stored constructor
            // visible to later calls on any thread.
            val constructorRef = cachedConstructor ?: run {
                val types = arrayOf<Class<*>?>(
                    InboundOutboundRoutesResponseData::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                InboundOutboundRoutesResponse::class.java.getDeclaredConstructor(*types)
                    .also { cachedConstructor = it }
            }

            // Passes the decoded value, the mask, and null for the marker parameter, which only
            // distinguishes this constructor's signature.
            constructorRef.newInstance(responseData, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InboundOutboundRoutesResponse?) {
        // Callers wanting null output must wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.responseData)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(51).apply {
            append("GeneratedJsonAdapter(")
                .append("InboundOutboundRoutesResponse")
            append(')')
        }.toString()
}
