/*
 * Converts Extension objects to and from JSON objects with the keys tracing and cacheControl, and
 * hands each value to an adapter obtained from the Moshi instance. fromJson records in a bit mask
 * which keys appeared. When both appeared it builds through the plain constructor; otherwise it
 * uses the Kotlin defaults constructor, whose reflective lookup is cached. toJson always writes
 * both keys, including null values.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ExtensionJsonAdapter(moshi: Moshi) : JsonAdapter<Extension>() {
    /**
     * The index order here fixes the selectName results 0 and 1 that fromJson matches, so it must
     * stay in step with the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tracing",
            "cacheControl",
        )

    private val tracingAdapter: JsonAdapter<Tracing?> =
        moshi.adapter(
            Tracing::class.java,
            emptySet(),
            "tracing"
        )

    private val cacheControlAdapter: JsonAdapter<CacheControl?> =
        moshi.adapter(
            CacheControl::class.java,
            emptySet(),
            "cacheControl"
        )

    /**
     * Volatile so that a constructor found on one thread is visible to others. If several threads
     * make the first call at once, each may do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<Extension>? = null

    override fun fromJson(reader: JsonReader): Extension {
        // Starts with every bit set, and each key found clears its own bit: bit 0 for tracing, bit
        // 1 for cacheControl. A key sent as JSON null still counts as present and clears its bit.
        var maskBuilder = -0x1

        var result0: Tracing? = null
        var result1: CacheControl? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = tracingAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x1.inv()
                }

                1 -> {
                    result1 = cacheControlAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0x2.inv()
                }

                -1 -> {
                    // Unknown keys are dropped, both name and value, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // True only when both low bits are cleared. For example, an object holding only tracing
        // leaves 0xFFFFFFFE and takes the else branch, where the still-set bit 1 tells the
        // defaults constructor to use Extension's own default for cacheControl.
        return if (maskBuilder == 0xFFFFFFFC.toInt()) {
            Extension(
                tracing = result0,
                cacheControl = result1
            )
        } else {
            val localConstructorRef = constructorRef

            (localConstructorRef ?: Extension::class.java.getDeclaredConstructor(
                Tracing::class.java,
                CacheControl::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it })
                .newInstance(result0, result1, maskBuilder, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Extension?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tracing")
        tracingAdapter.toJson(writer, value.tracing)
        writer.name("cacheControl")
        cacheControlAdapter.toJson(writer, value.cacheControl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Extension)"
}
