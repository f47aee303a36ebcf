/*
 * Converts Font to and from JSON objects keyed url and font_family, with one string adapter shared
 * by both values. fromJson notes in a bitmask which keys appeared. When both appeared it calls the
 * plain constructor; otherwise it calls the Kotlin default-arguments constructor, found once by
 * reflection and cached, so absent keys get the class defaults. toJson always writes both keys in
 * the same order.
 */
package com.brilatix.app.data.theme.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FontJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Font>() {
    /**
     * selectName returns the position in this list, 0 or 1, which the when branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "font_family")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")
    @Volatile
    private var constructorRef: Constructor<Font>? = null

    override fun fromJson(reader: JsonReader): Font {
        var url: String? = null
        var fontFamily: String? = null
        // A set bit means use the default for that parameter: bit 0 is url, bit 1 is fontFamily.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    fontFamily = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were seen. A key given as JSON null
        // still clears its bit, so {"url":null} yields a null url rather than the empty default.
        return if (mask0 == -4) {
            Font(url, fontFamily)
        } else {
            val localConstructor: Constructor<Font> =
                constructorRef ?: Font::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(url, fontFamily, mask0, null)
        }
    }

    /**
     * Throws on a null Font unless the adapter is wrapped with nullSafe(); null fields are passed
     * to the string adapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: Font?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("font_family")
        stringAdapter.toJson(writer, value_.fontFamily)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Font)"
    }
}
