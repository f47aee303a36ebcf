/*
 * Reads and writes HomeContentConfig as a JSON object with the keys header, utility-buttons and
 * content. Each key gets its own adapter: a String adapter, a List<Any> adapter and a
 * List<ConfigContent> adapter that delegates each element to ConfigContent's adapter. fromJson
 * clears bit 0, 1 or 2 of a mask as header, utility-buttons or content is read. A full mask of -8
 * calls the plain constructor, and any other value goes through a cached reflective
 * default-argument constructor. toJson writes all three keys in the same order.
 */
package com.brilatix.app.data.homecontent.entities.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeContentConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeContentConfig>() {
    /**
     * The hyphenated JSON key "utility-buttons" sits at index 1 and feeds the utilityButtons
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "utility-buttons",
        "content")


    private val headerAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "header")

    /**
     * Types.newParameterizedType builds the List<Any> type, so the element values are left to
     * Moshi's Object handling and no button type is imposed.
     */
    private val utilityButtonsAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "utilityButtons")

    /**
     * Each element of the list is read and written by the adapter Moshi resolves for
     * ConfigContent.
     */
    private val contentAdapter: JsonAdapter<List<ConfigContent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConfigContent::class.java),
            emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<HomeContentConfig>? = null

    /**
     * 39 is 21 for "GeneratedJsonAdapter(", 17 for "HomeContentConfig" and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("HomeContentConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): HomeContentConfig {
        var headerValue: String? = null
        var utilityButtonsValue: List<Any>? = null
        var contentValue: List<ConfigContent>? = null
        // Bits stay set for properties missing from the JSON, so their defaults are used
        var seeterBitCache = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    headerValue = this.headerAdapter.fromJson(reader)
                    seeterBitCache = seeterBitCache and 1.inv()
                }
                1 -> {
                    utilityButtonsValue = this.utilityButtonsAdapter.fromJson(reader)
                    seeterBitCache = seeterBitCache and 2.inv()
                }
                2 -> {
                    contentValue = this.contentAdapter.fromJson(reader)
                    // With only "content" present, the mask ends at -1 & ~4 = -5, so header
                    // becomes "" and utilityButtons becomes an empty list.
                    seeterBitCache = seeterBitCache and 4.inv()
                }
            }
        }
        reader.endObject()

        // -8 means bits 0 to 2 are all clear, so every key was present.
        return if (seeterBitCache == -8) {
            HomeContentConfig(headerValue, utilityButtonsValue, contentValue)
        } else {
            var constructorRef: Constructor<HomeContentConfig>? = this.constructorRef

            if (constructorRef == null) {
                // Both lists look up as List::class.java because generic arguments do not exist at
                // runtime; then come the int mask and the marker.
                constructorRef =
                    HomeContentConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            }

            // Values passed for properties whose bit is still set are discarded in favour of the
            // defaults.
            constructorRef.newInstance(
                headerValue,
                utilityButtonsValue,
                contentValue,
                seeterBitCache,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeContentConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("header")
        this.headerAdapter.toJson(writer, value.header)
        // The Kotlin name utilityButtons is written back under its hyphenated JSON key.
        writer.name("utility-buttons")
        this.utilityButtonsAdapter.toJson(writer, value.utilityButtons)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
