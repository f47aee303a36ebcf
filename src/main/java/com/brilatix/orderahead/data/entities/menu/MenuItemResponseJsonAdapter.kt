/*
 * Converts between JSON objects and MenuItemResponse for Moshi, reading only the data key through
 * the MenuItemResponseData adapter and skipping every other key. After reading, a one-bit mask
 * shows whether data appeared. If it did, the constructor is called directly. Otherwise Kotlin's
 * default-argument constructor applies the null default; it is cached in constructorRef after its
 * first reflective lookup. toJson writes the single data key.
 */
package com.brilatix.orderahead.data.entities.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MenuItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val responseDataAdapter: JsonAdapter<MenuItemResponseData> =
            moshi.adapter(MenuItemResponseData::class.java, emptySet(), "responseData")

    @Volatile
    private var constructorRef: Constructor<MenuItemResponse>? = null

    override fun fromJson(reader: JsonReader): MenuItemResponse {
        // Bit 1 stays set unless data is read, so an object such as {} leaves -1 and takes the
        // default path.
        var maxMask = -1
        var responseData: MenuItemResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    responseData = responseDataAdapter.fromJson(reader)
                    maxMask = maxMask and 1.inv()
                }
            }
        }
        reader.endObject()

        // -2 means data was present, and its value is passed even if it read as null.
        return if (maxMask == -2) {
            MenuItemResponse(responseData)
        } else {
            (constructorRef ?: MenuItemResponse::class.java.getDeclaredConstructor(MenuItemResponseData::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .apply {
                        constructorRef = this
                    }).newInstance(responseData, maxMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        responseDataAdapter.toJson(writer, value_.responseData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MenuItemResponse)"
    }
}
