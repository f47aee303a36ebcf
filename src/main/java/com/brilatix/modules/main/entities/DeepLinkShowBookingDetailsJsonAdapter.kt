/*
 * Converts JSON objects to and from DeepLinkShowBookingDetails through Moshi, reading only the
 * transactionUuid key and skipping all others. fromJson records in a bit mask whether the field
 * was present. If it was, the primary constructor is called. If not, the mask goes to the Kotlin
 * default-arguments constructor, looked up by reflection and cached, so the declared default
 * applies.
 */
package com.brilatix.modules.main.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DeepLinkShowBookingDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeepLinkShowBookingDetails>() {
    /**
     * selectName returns index 0 for this key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionUuid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "transactionUuid")

    @Volatile
    private var constructorRef: Constructor<DeepLinkShowBookingDetails>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DeepLinkShowBookingDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): DeepLinkShowBookingDetails {
        var transactionUuid: String? = null
        // All bits start set, meaning "use the default"; bit 0 stands for transactionUuid.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transactionUuid = stringAdapter.fromJson(reader)
                    // This runs even when the JSON value is null, so an explicit null is kept
                    // rather than replaced by the default. Example: -1 and -2 gives -2, which is
                    // 0xfffffffe.
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is only true when the key was read; for {} the mask stays -1 and the reflective
        // constructor is used.
        if (mask0 == 0xfffffffe.toInt()) {
            return DeepLinkShowBookingDetails(
                transactionUuid = transactionUuid
            )
        }
        // @Volatile publishes the cached constructor to other threads; two threads racing here
        // simply look it up twice.
        val localConstructor = this.constructorRef ?:
        DeepLinkShowBookingDetails::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter; the mask tells the
        // constructor which parameters take their defaults.
        return localConstructor.newInstance(
            transactionUuid,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeepLinkShowBookingDetails?) {
        if (value == null) {
            // Only a null top-level value is rejected; a null transactionUuid is still written
            // under its name.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionUuid")
        stringAdapter.toJson(writer, value.transactionUuid)
        writer.endObject()
    }
}
