/*
 * Reads and writes CardStatusResponse as a JSON object with the single key "data", handing the
 * nested object to Moshi's adapter for Data. fromJson ignores unknown keys and keeps a one-bit
 * mask of whether "data" appeared. That mask decides between the plain constructor and the
 * default-arguments one.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    @Volatile
    private var cachedConstructor: Constructor<CardStatusResponse>? = null

    override fun fromJson(reader: JsonReader): CardStatusResponse {
        reader.beginObject()
        var data: Data? = null
        // Bit 0 stays set while "data" is unseen. A result of -2 means the key was read, even if
        // its value was JSON null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1  -> {
                     reader.skipName()
                     reader.skipValue()
                 }

                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return CardStatusResponse(
                data = data,
            )
        } else {
            // Runs only when "data" was absent: mask -1 tells the constructor to apply the
            // declared default, null. The constructor is found once and then reused.
            val localConstructor = cachedConstructor ?: CardStatusResponse::class.java.getDeclaredConstructor(
                Data::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            return localConstructor.newInstance(
                data,
                mask,
                null,
            )
        }
    }

    /**
     * A null response throws instead of writing JSON null; callers that need null use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CardStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CardStatusResponse").append(')')
    }
}
