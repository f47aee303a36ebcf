/*
 * Converts InitDataResponseTheme to and from a JSON object with the keys primary1, primary2,
 * primary_font_color and font. The three string keys share one adapter, and font goes to a
 * FontsHolder adapter fetched from the Moshi instance. Reading tracks which keys appeared in a
 * four-bit mask so that missing keys fall back to the data class defaults. Writing emits all four
 * keys in order.
 */
package com.brilatix.app.data.webidentity.entities

import com.brilatix.app.data.theme.entities.FontsHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class InitDataResponseThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitDataResponseTheme>() {
    /**
     * List order sets the case index and mask bit, from primary1 at bit 0 to font at bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary1", "primary2",
        "primary_font_color", "font")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "primary1")

    private val fontAdapter: JsonAdapter<FontsHolder> =
        moshi.adapter(FontsHolder::class.java, emptySet(), "font")

    @Volatile
    private var constructorRef: Constructor<InitDataResponseTheme>? = null

    override fun toString(): String {
        // 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("InitDataResponseTheme").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InitDataResponseTheme? {
        reader.beginObject()
        var primary1: String? = null
        var primary2: String? = null
        // Starts as null like the others. When primary_font_color is absent, this null is not
        // used, because the defaults constructor substitutes the declared default.
        var primaryFontColor: String? = null
        var font: FontsHolder? = null
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    primary1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    primary2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    primaryFontColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    font = fontAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are clear. With only primary1 and font present the mask is
        // 0xfffffff6, so primary2 and primaryFontColor get their declared defaults. An explicit
        // null for primary_font_color clears bit 2 and keeps the null.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            InitDataResponseTheme(primary1, primary2, primaryFontColor, font)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InitDataResponseTheme> =
                this.constructorRef ?:
                InitDataResponseTheme::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, FontsHolder::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    // The lookup is stored so later partial themes reuse it.
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                primary1,
                primary2,
                primaryFontColor,
                font,
                mask0,
                null as DefaultConstructorMarker?)
        }
    }

    /**
     * Writes primaryFontColor as held, so a value that was defaulted during reading is written out
     * as a value rather than left missing.
     */
    override fun toJson(writer: JsonWriter, value_: InitDataResponseTheme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("primary1")
        stringAdapter.toJson(writer, value_.primary1)
        writer.name("primary2")
        stringAdapter.toJson(writer, value_.primary2)
        writer.name("primary_font_color")
        stringAdapter.toJson(writer, value_.primaryFontColor)
        writer.name("font")
        fontAdapter.toJson(writer, value_.font)
        writer.endObject()
    }
}
