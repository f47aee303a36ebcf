/*
 * Moshi adapter for SignUpResponseWithObjectMessage that follows the same flow as the
 * SignUpResponse adapter, except message goes through an ObjectMessage adapter instead of being
 * read as a string. Keys are matched by index into options, and each key read clears one mask bit.
 * A full set of four keys takes the direct constructor, while any gap goes through a cached
 * reflective constructor that fills in defaults.
 */
package com.brilatix.app.data.signup.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpResponseWithObjectMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponseWithObjectMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "path",
        "statusCode",
        "timestamp"
    )

    /**
     * Obtained from Moshi for ObjectMessage, so the message value must be JSON that adapter
     * accepts.
     */
    private val objectMessageAdapter: JsonAdapter<ObjectMessage?> = moshi.adapter(ObjectMessage::class.java, emptySet(), "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    @Volatile
    private var constructorRef: Constructor<SignUpResponseWithObjectMessage>? = null

    override fun fromJson(reader: JsonReader): SignUpResponseWithObjectMessage {
        reader.beginObject()
        var message: ObjectMessage? = null
        var path: String? = null
        var statusCode: Int? = null
        var timestamp: String? = null
        // Starts with every bit set; bits 0 to 3 are cleared as message, path, statusCode and
        // timestamp are read, whether the value is null or not.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = objectMessageAdapter.fromJson(reader)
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
        // 0xfffffff0 is reached only when all four keys arrived. Example: a body with just
        // statusCode gives 0xfffffffb, so message, path and timestamp fall back to their defaults.
        return if (mask == 0xfffffff0.toInt()) {
            SignUpResponseWithObjectMessage(
                message = message,
                path = path,
                statusCode = statusCode,
                timestamp = timestamp
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<SignUpResponseWithObjectMessage> = this.constructorRef ?:
            SignUpResponseWithObjectMessage::class.java.getDeclaredConstructor(ObjectMessage::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached so the reflective lookup happens only on the first incomplete object,
                // apart from concurrent first calls.
                this.constructorRef = it
            }
            // The mask and the null marker fill the two extra parameters of the defaults
            // constructor.
            localConstructor.newInstance(message, path, statusCode, timestamp, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpResponseWithObjectMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        // The nested ObjectMessage is written as whatever its own adapter produces.
        objectMessageAdapter.toJson(writer, value.message)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("statusCode")
        integerAdapter.toJson(writer, value.statusCode)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * 53 is 21 for the prefix, 31 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SignUpResponseWithObjectMessage").append(')')
    }
}
