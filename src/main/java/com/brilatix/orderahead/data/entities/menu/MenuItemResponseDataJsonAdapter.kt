/*
 * Converts between JSON objects and MenuItemResponseData for Moshi, using the keys category and
 * checksum. fromJson hands each known value to a Category or String adapter, skips unknown keys,
 * and tracks in a bit mask which keys appeared. When both appeared it calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor, looked up once by reflection
 * and kept in constructorRef, and passes the mask so missing fields get their null defaults.
 * toJson writes both keys back in the same order.
 */
package com.brilatix.orderahead.data.entities.menu

import com.brilatix.orderahead.data.entities.category.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MenuItemResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category", "checksum")

    private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java,
            emptySet(), "category")

    private val checksumAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "checksum")

    @Volatile
    private var constructorRef: Constructor<MenuItemResponseData>? = null

    override fun fromJson(reader: JsonReader): MenuItemResponseData {
        // Bit 1 stands for category and bit 2 for checksum, and reading a key clears its bit.
        // Example: with only checksum present, -1 and not 2 gives -3, so bit 1 stays set and
        // category takes its null default.
        var maxMask = -1
        var category: Category? = null
        var checksum: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped along with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    category = categoryAdapter.fromJson(reader)
                    maxMask = maxMask and 1.inv()
                }
                1 -> {
                    checksum = checksumAdapter.fromJson(reader)
                    maxMask = maxMask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with both low bits cleared, so both keys were present.
        return if (maxMask == -4) {
            MenuItemResponseData(category, checksum)
        } else {
            (constructorRef ?: MenuItemResponseData::class.java.getDeclaredConstructor(Category::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                    .apply {
                        constructorRef = this
                    }).newInstance(category, checksum, maxMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuItemResponseData?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("checksum")
        checksumAdapter.toJson(writer, value_.checksum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MenuItemResponseData)"
    }
}
