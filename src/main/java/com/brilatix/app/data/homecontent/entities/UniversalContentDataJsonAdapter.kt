/*
 * Converts UniversalContentData to and from a JSON object with the single key "content", handing
 * the nested value to a UniversalContent adapter taken from Moshi. fromJson reads the object,
 * skips unknown keys and records in a bit mask whether "content" appeared. If the key was absent,
 * it looks up the class's default-argument constructor by reflection, caches it in a volatile
 * field and calls it so the declared default applies.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UniversalContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UniversalContentData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<UniversalContent> = moshi.adapter(UniversalContent::class.java,
        emptySet(), "content")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race at worst makes two
     * threads repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UniversalContentData>? = null

    /**
     * Capacity 42 fits the result exactly: 21 chars for "GeneratedJsonAdapter(", 20 for the class
     * name and 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("UniversalContentData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UniversalContentData {
        var contentValue: UniversalContent? = null
        // Bits stay set for properties missing from the JSON, so their defaults are used
        var seeterBitCache = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, here 0 for "content", or -1 for any
            // other key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentValue = this.contentAdapter.fromJson(reader)
                    // Clearing bit 0 marks "content" as present even when its value is null; -1
                    // becomes -2.
                    seeterBitCache = seeterBitCache and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means every property was present, so the plain constructor is used and no reflection
        // is needed.
        if (seeterBitCache == -2) {
            return UniversalContentData(contentValue)
        } else {
            var constructorRef: Constructor<UniversalContentData>? = this.constructorRef

            if (constructorRef == null) {
                constructorRef =
                    UniversalContentData::class.java.getDeclaredConstructor(
                        UniversalContent::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            }

            // A mask of -1 tells this constructor to ignore contentValue and use the default; the
            // trailing null fills the marker parameter.
            return constructorRef.newInstance(
                contentValue,
                seeterBitCache,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UniversalContentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The key is always written, and a null content is handled by contentAdapter.
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
