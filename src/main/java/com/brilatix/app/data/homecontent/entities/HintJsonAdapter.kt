/*
 * Reads and writes Hint as a JSON object with maxAge and path, using a nullable Int adapter and a
 * List<String> adapter from Moshi. fromJson collects the values along with a bit mask of the keys
 * it saw. When both keys came in it calls Hint's constructor directly; otherwise it calls the
 * cached defaults constructor, so an absent key gets maxAge 0 or an empty path list. toJson always
 * writes both keys and rejects a null Hint.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class HintJsonAdapter(moshi: Moshi) : JsonAdapter<Hint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "maxAge",
            "path",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "maxAge"
        )

    private val pathAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "path"
        )

    @Volatile
    private var constructorRef: Constructor<Hint>? = null

    override fun fromJson(reader: JsonReader): Hint {
        var result0: Int? = null
        var result1: List<String>? = null

        // All bits are set at the start; bit 0 clears for maxAge and bit 1 for path.
        var maskBuilder = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableIntAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x1.inv()
                }

                1 -> {
                    result1 = pathAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an object holding only path clears bit 1 alone, leaving 0xFFFFFFFD, so the else
        // branch runs and the defaults constructor fills maxAge with 0. An explicit null for
        // maxAge clears bit 0 and keeps null instead of 0.
        return if (maskBuilder == 0xFFFFFFFC.toInt()) {
            Hint(
                maxAge = result0,
                path = result1
            )
        } else {
            val localConstructorRef = constructorRef

            (localConstructorRef ?: Hint::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it })
                .newInstance(result0, result1, maskBuilder, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Hint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("maxAge")
        nullableIntAdapter.toJson(writer, value.maxAge)
        writer.name("path")
        pathAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Hint)"
}
