/*
 * Reads and writes SignUpResponse JSON with Moshi, using the same scheme as the request adapter
 * with four keys. fromJson tracks seen keys in a bitmask. It builds directly when all four appear
 * and otherwise through a cached reflective constructor that applies defaults. toJson writes all
 * four keys in option order.
 */
package com.brilatix.app.data.signup.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "path",
        "statusCode",
        "timestamp"
    )

    /**
     * Shared by message, path and timestamp.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    @Volatile
    private var constructorRef: Constructor<SignUpResponse>? = null

    override fun fromJson(reader: JsonReader): SignUpResponse {
        reader.beginObject()
        var message: String? = null
        var path: String? = null
        var statusCode: Int? = null
        var timestamp: String? = null
        // Only bits 0 to 3 matter; each key read clears its bit, so after the loop a set bit marks
        // an absent key.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    path = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    statusCode = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were read. Example: a body with only message and
        // statusCode leaves 0xfffffffa, with bits 1 and 3 still set for path and timestamp.
        return if (mask == 0xfffffff0.toInt()) {
            SignUpResponse(
                message = message,
                path = path,
                statusCode = statusCode,
                timestamp = timestamp
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<SignUpResponse> = this.constructorRef ?:
            SignUpResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing mask and null marker match the last two parameter types requested
            // above; set bits make the constructor use defaults for those parameters.
            localConstructor.newInstance(message, path, statusCode, timestamp, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpResponse?) {
        if (value == null) {
            // Null values are rejected here; wrapping with nullSafe() makes the adapter write JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("statusCode")
        integerAdapter.toJson(writer, value.statusCode)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the built string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignUpResponse").append(')')
    }
}
