/*
 * Converts SessionResponse to and from a JSON object whose only recognized key is "data", passing
 * the nested value to the SessionData adapter obtained from Moshi. fromJson records in a bit mask
 * whether "data" was seen. It uses the primary constructor when the key was present, and otherwise
 * a cached reflective constructor that applies the property's default.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SessionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableSessionDataAdapter: JsonAdapter<SessionData?> =
        moshi.adapter(SessionData::class.java, emptySet(), "sessionData")

    /**
     * Cached lookup of the default-arguments constructor. It is volatile so a value stored by one
     * thread is seen by others, and two threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SessionResponse>? = null

    override fun fromJson(reader: JsonReader): SessionResponse {
        var sessionData: SessionData? = null
        // bit 0 is cleared once "data" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionData = nullableSessionDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this holds only when "data" was present, even as an
        // explicit null. For example, {"other":1} leaves the mask at -1 and takes the reflective
        // path.
        if (mask0 == -2) {
            return SessionResponse(
                sessionData = sessionData,
            )
        }
        // a missing property falls back to its default value via the synthetic constructor
        val localConstructor: Constructor<SessionResponse> = this.constructorRef
            ?: SessionResponse::class.java.getDeclaredConstructor(
                SessionData::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask keeps bit 0 set, which tells the constructor to substitute the declared default
        // for sessionData; the trailing null fills the marker parameter.
        return localConstructor.newInstance(sessionData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SessionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableSessionDataAdapter.toJson(writer, value.sessionData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionResponse)"
}
