/*
 * Converts FontsHolder to and from JSON objects keyed heading, title and body, with each value
 * handled by the one Font adapter that Moshi supplies. fromJson reads the keys in any order and
 * clears one mask bit per key seen. It then uses the plain constructor if all three appeared. If
 * any is missing, it uses the default-arguments constructor, looked up once by reflection and
 * cached, which fills the gaps with null. toJson writes all three keys in fixed order.
 */
package com.brilatix.app.data.theme.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FontsHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FontsHolder>() {
    /**
     * Positions 0 to 2 here are the selectName results matched by the when branches, and they are
     * also the mask bit numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heading", "title", "body")
    private val fontAdapter: JsonAdapter<Font?> = moshi.adapter(Font::class.java,
        emptySet(), "header")
    @Volatile
    private var constructorRef: Constructor<FontsHolder>? = null

    override fun fromJson(reader: JsonReader): FontsHolder {
        var header: Font? = null
        var title: Font? = null
        var body: Font? = null
        // Bit 0 is header, bit 1 is title and bit 2 is body; a set bit tells the constructor to
        // use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = fontAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = fontAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    body = fontAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared. For example, input holding only title clears bit 1
        // alone, giving mask -3, and the reflective path fills header and body with their null
        // defaults.
        return if (mask0 == -8) {
            FontsHolder(header, title, body)
        } else {
            val localConstructor: Constructor<FontsHolder> =
                constructorRef ?: FontsHolder::class.java.getDeclaredConstructor(Font::class.java,
                    Font::class.java, Font::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(header, title, body, mask0, null)
        }
    }

    /**
     * Throws on a null holder; a null font inside it is handed to the font adapter as is.
     */
    override fun toJson(writer: JsonWriter, value_: FontsHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heading")
        fontAdapter.toJson(writer, value_.header)
        writer.name("title")
        fontAdapter.toJson(writer, value_.title)
        writer.name("body")
        fontAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FontsHolder)"
    }
}
