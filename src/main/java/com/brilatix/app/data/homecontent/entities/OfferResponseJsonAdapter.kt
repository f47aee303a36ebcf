/*
 * Reads and writes the one-key JSON wrapper around an OfferData, handing the inner object to the
 * adapter Moshi supplies for OfferData. Reading tracks in one mask bit whether the data key
 * appeared. If it did, the constructor is called directly; otherwise a cached reflective defaults
 * constructor gives data its declared default.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OfferResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OfferResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val offerDataAdapter: JsonAdapter<OfferData?> = moshi.adapter(OfferData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<OfferResponse>? = null

    /**
     * 35 is the exact result length: 21 for the prefix, 13 for OfferResponse and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OfferResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OfferResponse {
        var localConstructor: Constructor<OfferResponse>? = this.constructorRef
        reader.beginObject()
        var data: OfferData? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    data = offerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 has every bit set except bit 0, meaning data was present. If the key was absent,
        // mask0 stays -1 and the slow path runs.
        if (mask0 == -2) {
            return OfferResponse(data)
        } else {
            @Suppress("UNCHECKED_CAST")
            return if (localConstructor == null) {
                OfferResponse::class.java.getDeclaredConstructor(OfferData::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
            } else {
                localConstructor
            }.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OfferResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // data is written even when null; serializeNulls decides whether it appears.
        offerDataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
