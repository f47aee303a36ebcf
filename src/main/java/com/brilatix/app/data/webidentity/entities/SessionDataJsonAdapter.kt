/*
 * Converts SessionData to and from a JSON object whose one recognised key, "session", is parsed by
 * the Session adapter taken from Moshi. Nested token parsing therefore happens in that adapter.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionData>() {
    /**
     * Index 0 from selectName stands for "session". Any other key yields -1 and is skipped along
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session")

    private val nullableSessionAdapter: JsonAdapter<Session?> = moshi.adapter(Session::class.java,
            emptySet(), "session")

    @Volatile
    private var constructorRef: Constructor<SessionData>? = null

    override fun fromJson(reader: JsonReader): SessionData? {
        var session: Session? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    session = nullableSessionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // Bit 0 is cleared whenever the key appeared, even with a JSON null value, so this branch
        // keeps an explicit null.
        if (mask0 == 0xfffffffe.toInt()) {
            return SessionData(
                session = session
            )
        } else {
            // Reached when "session" is absent, as in {}. The reflective constructor receives the
            // property, the mask with bit 0 still set to request the default, and a null marker.
            val localConstructor: Constructor<SessionData> = this.constructorRef ?:
            SessionData::class.java.getDeclaredConstructor(Session::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(session, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SessionData?) {
        if (value == null) {
            // A null SessionData cannot be written by this adapter directly.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        nullableSessionAdapter.toJson(writer, value.session)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SessionData)"
    }
}
