/*
 * Converts FontsHolderResponse to and from a JSON object with heading, title and body keys, each
 * handled by one nested FontResponse adapter obtained from moshi. fromJson skips unknown keys and
 * clears a mask bit for each key read. With all three keys present it calls the primary
 * constructor; otherwise it calls the reflectively found defaults constructor with the mask.
 * toJson writes the header property under heading.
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
internal class FontsHolderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FontsHolderResponse>() {
    /**
     * Index 0, heading, fills header; the order here fixes the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heading", "title", "body")

    /**
     * One FontResponse adapter decodes heading, title and body alike.
     */
    private val fontResponseAdapter: JsonAdapter<FontResponse?> =
        moshi.adapter(FontResponse::class.java, emptySet(), "header")

    @Volatile
    private var constructorRef: Constructor<FontsHolderResponse>? = null

    override fun fromJson(reader: JsonReader): FontsHolderResponse {
        reader.beginObject()
        var header: FontResponse? = null
        var title: FontResponse? = null
        var body: FontResponse? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = fontResponseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = fontResponseAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    body = fontResponseAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its whole nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. JSON with only body gives -5, so header and title
        // take their defaults.
        return if (mask == (-8)) {
            FontsHolderResponse(
                header = header,
                title = title,
                body = body,
            )
        } else {
            val localConstructor = constructorRef
                ?: FontsHolderResponse::class.java.getDeclaredConstructor(
                    FontResponse::class.java,
                    FontResponse::class.java,
                    FontResponse::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                header,
                title,
                body,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FontsHolderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heading")
        fontResponseAdapter.toJson(writer, value.header)
        writer.name("title")
        fontResponseAdapter.toJson(writer, value.title)
        writer.name("body")
        fontResponseAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    /**
     * 41 is the length of GeneratedJsonAdapter(FontsHolderResponse).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FontsHolderResponse").append(')')
    }
}
