/*
 * Converts MenuItemDisplayInfo to and from a JSON object with keys title, description_1, image_1
 * and image_2, all through one nullable String adapter. fromJson walks the object once, skipping
 * unknown keys and clearing a mask bit for each known one. The finished mask decides between the
 * direct constructor and a reflected one that applies defaults. toJson emits the same four keys in
 * order.
 */
package com.brilatix.orderahead.data.entities.menu

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuItemDisplayInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDisplayInfo>() {
    /**
     * Position in this list is the index selectName returns, matching branches 0 to 3 and mask
     * bits 0 to 3 below.
     */
    private val options = JsonReader.Options.of(
        "title",
        "description_1",
        "image_1",
        "image_2"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Cached after the first reflective lookup so later incomplete objects skip
     * getDeclaredConstructor; volatile for visibility across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemDisplayInfo>? = null
    override fun toString(): String {
        // 41 is the exact length of GeneratedJsonAdapter(MenuItemDisplayInfo): 21 + 19 + 1.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("MenuItemDisplayInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MenuItemDisplayInfo? {
        reader.beginObject()
        var title: String? = null
        var description1: String? = null
        var image1: String? = null
        var image2: String? = null
        // A bit that stays set marks a property missing from the JSON, which then takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue discard both the name and the value of an unknown
                    // key, including nested objects, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    image1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    image2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xfffffff0.toInt()) {
            return MenuItemDisplayInfo(
                title = title,
                description1 = description1,
                image1 = image1,
                image2 = image2
            )
        } else {
            val constructor = constructorRef ?: MenuItemDisplayInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return constructor.newInstance(
                title,
                description1,
                image1,
                image2,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuItemDisplayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description_1")
        nullableStringAdapter.toJson(writer, value_.description1)
        writer.name("image_1")
        nullableStringAdapter.toJson(writer, value_.image1)
        writer.name("image_2")
        nullableStringAdapter.toJson(writer, value_.image2)
        writer.endObject()
    }
}
