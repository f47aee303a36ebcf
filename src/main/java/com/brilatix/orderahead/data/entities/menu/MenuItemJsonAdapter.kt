/*
 * Converts between JSON objects and MenuItem values for Moshi, mapping six snake_case keys onto
 * constructor parameters. fromJson reads keys in any order through shared delegate adapters and
 * records in a bit mask which keys appeared. It then calls the plain constructor, or, if any key
 * was absent, Kotlin's default-argument constructor, which is looked up by reflection once and
 * kept in constructorRef. toJson writes all six keys in a fixed order through the same delegates.
 */
package com.brilatix.orderahead.data.entities.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItem>() {
    /**
     * Positions here are the indices selectName returns, so the when cases and the mask bits in
     * fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_ids", "display_order", "display_info",
            "status", "price")

    /**
     * Also used for status, and the Int adapter below also handles price.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val parentIdsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "parentIds")

    private val displayOrderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "displayOrder")

    private val displayInfoAdapter: JsonAdapter<MenuItemDisplayInfo> =
            moshi.adapter(MenuItemDisplayInfo::class.java, emptySet(), "displayInfo")

    @Volatile
    private var constructorRef: Constructor<MenuItem>? = null

    override fun fromJson(reader: JsonReader): MenuItem {
        // All bits start set and each key read clears its own bit, so bits still set mark
        // parameters left to their defaults. Example: with only id and price present, -1 and not 1
        // and not 32 gives -34, so the bits worth 2, 4, 8 and 16 stay set.
        var maxMask = -1
        var id: String? = null
        var parentIds: List<String>? = null
        var displayOrder: Int? = null
        var displayInfo: MenuItemDisplayInfo? = null
        var status: String? = null
        var price: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, even if its value reads as
                    // null, and a repeated key keeps its last value.
                    maxMask = maxMask and 1.inv()
                }
                1 -> {
                    parentIds = parentIdsAdapter.fromJson(reader)
                    maxMask = maxMask and 2.inv()
                }
                2 -> {
                    displayOrder = displayOrderAdapter.fromJson(reader)
                    maxMask = maxMask and 4.inv()
                }
                3 -> {
                    displayInfo = displayInfoAdapter.fromJson(reader)
                    maxMask = maxMask and 8.inv()
                }
                4 -> {
                    status = stringAdapter.fromJson(reader)
                    maxMask = maxMask and 16.inv()
                }
                5 -> {
                    price = displayOrderAdapter.fromJson(reader)
                    maxMask = maxMask and 32.inv()
                }
            }
        }
        reader.endObject()

        // -64 is -1 with the low six bits cleared, so every key appeared.
        return if (maxMask == -64) {
            MenuItem(id, parentIds, displayOrder, displayInfo, status, price)
        } else {
            (constructorRef
                    ?: MenuItem::class.java.getDeclaredConstructor(String::class.java,
                            List::class.java, Int::class.javaObjectType,
                            MenuItemDisplayInfo::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).apply {
                        constructorRef = this
                    }).newInstance(id, parentIds, displayOrder, displayInfo, status, price, maxMask,
                            null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("parent_ids")
        parentIdsAdapter.toJson(writer, value_.parentIds)
        writer.name("display_order")
        displayOrderAdapter.toJson(writer, value_.displayOrder)
        writer.name("display_info")
        displayInfoAdapter.toJson(writer, value_.displayInfo)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("price")
        displayOrderAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MenuItem)"
    }
}
