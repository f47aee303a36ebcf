/*
 * Converts ObjectMessage to and from JSON with Moshi, handing each value to a nullable String or
 * Int adapter obtained once from the Moshi instance. Reading walks the object's keys and records
 * in a bitmask which properties appeared. It then calls either the primary constructor or a
 * reflectively found default-arguments constructor that fills in the absent properties. Writing
 * always emits both keys in a fixed order.
 */
package com.brilatix.app.data.signup.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
class ObjectMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectMessage>() {
    /**
     * Key positions here are the indices that selectName returns below: 0 for "error" and 1 for
     * "statusCode".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "statusCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "error")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    /**
     * Holds the reflective constructor, cached after the first lookup; it is volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ObjectMessage>? = null

    override fun fromJson(reader: JsonReader): ObjectMessage {
        var error: String? = null
        var statusCode: Int? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    statusCode = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared (0xfffffffc) means both keys were present, so no default is needed
        // and the plain constructor is used.
        if (mask == 0xfffffffc.toInt()) {
            return ObjectMessage(error, statusCode)
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructorRef = constructorRef
            val constructor = if (localConstructorRef == null) {
                val newConstructor = ObjectMessage::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructorRef
            }
            // Set bits in mask tell the constructor which parameters take their defaults: if only
            // "error" was read, mask is 0xfffffffe and statusCode becomes null.
            return constructor.newInstance(
                error,
                statusCode,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, nullableValue: ObjectMessage?) {
        val value = nullableValue
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("statusCode")
        integerAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the length of "GeneratedJsonAdapter(ObjectMessage)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ObjectMessage").append(')')
    }
}
