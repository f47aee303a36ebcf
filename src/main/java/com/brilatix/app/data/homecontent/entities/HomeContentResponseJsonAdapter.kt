/*
 * Reads and writes HomeContentResponse as a JSON object whose only recognised key is data, and
 * hands the nested value to the HomeContentData adapter from the supplied Moshi. fromJson records
 * in a one-bit mask whether data appeared and picks either the plain constructor or the reflective
 * defaults constructor to match; toJson writes the single key back.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class HomeContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<HomeContentData?> =
        moshi.adapter<HomeContentData?>(HomeContentData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<HomeContentResponse>? = null

    override fun fromJson(reader: JsonReader): HomeContentResponse {
        var data: HomeContentData? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key is consumed together with its full value, so extra fields in
                    // the envelope do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means bit 0 was cleared, so data was present, possibly as JSON null, and is
        // passed straight through. For an input of {} the mask stays -1 and the else branch lets
        // the constructor apply data's default of null.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return HomeContentResponse(
                data = data
            )
        } else {
            // The constructor is looked up once and reused through the volatile field; its
            // signature is the data parameter followed by the Int mask and the marker.
            val localConstructor: Constructor<HomeContentResponse> = this.constructorRef ?:
                    HomeContentResponse::class.java.getDeclaredConstructor(HomeContentData::class.java,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                mask0,  /* DefaultConstructorMarker */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("HomeContentResponse")
        append(')')
    }
}
