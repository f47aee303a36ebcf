/*
 * Reads and writes ThemeResponse as a flat JSON object with four keys. fromJson matches each key
 * through a prebuilt options table and fills one local per property, then calls the constructor
 * once. toJson emits the keys in the same fixed order. One nullable String adapter serves the
 * three string fields, and the nested font object goes through its own adapter.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ThemeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeResponse>() {

    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primary1",
        "primary2",
        "primary_font_color",
        "font",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primary1")

    private val nullableFontsHolderResponseAdapter: JsonAdapter<FontsHolderResponse?> =
        moshi.adapter(FontsHolderResponse::class.java, emptySet(), "font")

    override fun fromJson(reader: JsonReader): ThemeResponse {
        var primary1: String? = null
        var primary2: String? = null
        var primaryFontColor: String? = null
        var font: FontsHolderResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> primary1 = nullableStringAdapter.fromJson(reader)
                1 -> primary2 = nullableStringAdapter.fromJson(reader)
                2 -> primaryFontColor = nullableStringAdapter.fromJson(reader)
                3 -> font = nullableFontsHolderResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No presence tracking is needed: every property defaults to null, so a missing key and an
        // explicit null give the same result.
        return ThemeResponse(
            primary1 = primary1,
            primary2 = primary2,
            primaryFontColor = primaryFontColor,
            font = font,
        )
    }

    override fun toJson(writer: JsonWriter, value: ThemeResponse?) {
        // A null ThemeResponse is rejected, so callers that may pass null must use a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("primary1")
        nullableStringAdapter.toJson(writer, value.primary1)

        writer.name("primary2")
        nullableStringAdapter.toJson(writer, value.primary2)

        writer.name("primary_font_color")
        nullableStringAdapter.toJson(writer, value.primaryFontColor)

        writer.name("font")
        nullableFontsHolderResponseAdapter.toJson(writer, value.font)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ThemeResponse)"
}
