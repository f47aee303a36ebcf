/*
 * Converts FontResponse to and from a JSON object with url and font_family keys, and uses one
 * String adapter for both. fromJson skips unknown keys and clears a mask bit for each key read. If
 * both keys are present it calls the primary constructor; otherwise it calls the cached reflective
 * defaults constructor, passing the mask so that missing properties get their defaults.
 */
package com.brilatix.app.data.webidentity.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
internal class FontResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FontResponse>() {
    /**
     * Positions 0 and 1 here match the when branches and mask bits 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "font_family")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<FontResponse>? = null

    override fun fromJson(reader: JsonReader): FontResponse {
        reader.beginObject()
        var url: String? = null
        var fontFamily: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fontFamily = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits were cleared. A body with only url leaves mask at -2, so the
        // still-set bit 1 keeps fontFamily at its default.
        return if (mask == (-4)) {
            FontResponse(
                url = url,
                fontFamily = fontFamily,
            )
        } else {
            val localConstructor = constructorRef ?: FontResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
            localConstructor.newInstance(
                url,
                fontFamily,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FontResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("font_family")
        stringAdapter.toJson(writer, value.fontFamily)
        writer.endObject()
    }

    /**
     * 34 is the length of GeneratedJsonAdapter(FontResponse).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FontResponse").append(')')
    }
}
