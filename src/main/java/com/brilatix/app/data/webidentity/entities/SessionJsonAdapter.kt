/*
 * Reads and writes Session as a JSON object with a single "token" key and skips any other keys on
 * read. fromJson clears bit 0 of a mask when the key appears. The mask then chooses between the
 * plain constructor and a reflective one that applies the declared default.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<Session>? = null

    override fun fromJson(reader: JsonReader): Session? {
        var token: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the token key was read, even with a JSON null value. A body without it,
        // such as {}, keeps the mask at -1 and takes the default path.
        if (mask0 == 0xfffffffe.toInt()) {
            return Session(
                token = token
            )
        } else {
            val localConstructor: Constructor<Session> = this.constructorRef ?:
            Session::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(token, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Session?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        // Whether a null token is written as null or left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Session)"
    }
}
