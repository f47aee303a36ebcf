/*
 * Reads and writes MenuItemDetailsData as a JSON object with an "item" key, parsed by the MenuItem
 * adapter, and a "checksum" string. fromJson tracks in a bit mask which keys appeared and uses it
 * to choose between the primary constructor and the cached defaults constructor. toJson writes
 * both keys back.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class MenuItemDetailsDataJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemDetailsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "checksum")

    private val menuItemAdapter: JsonAdapter<MenuItem?> =
        moshi.adapter(MenuItem::class.java, emptySet(), "menuItem")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "checksum")

    @Volatile
    private var constructorRef: Constructor<MenuItemDetailsData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MenuItemDetailsData)"

    override fun fromJson(reader: JsonReader): MenuItemDetailsData {
        var menuItem: MenuItem? = null
        var checksum: String? = null
        // Bit 0 is cleared for "item" and bit 1 for "checksum"; unknown keys touch no bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    menuItem = menuItemAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    checksum = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both bits were cleared. For example, a body with only "checksum" leaves
        // the mask at 0xFFFFFFFE, so the defaults constructor fills menuItem. Both defaults are
        // null, so either path yields the same field values.
        return if (mask == (0xFFFFFFFC).toInt()) {
            MenuItemDetailsData(
                menuItem = menuItem,
                checksum = checksum,
            )
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<MenuItemDetailsData> = constructorRef ?:
            MenuItemDetailsData::class.java.getDeclaredConstructor(
                MenuItem::class.java,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace, and the final
            // null fills its DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                menuItem,
                checksum,
                mask,
                null
            )
        }

    }

    /**
     * After each name is written, a null item or checksum is still handed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value: MenuItemDetailsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        menuItemAdapter.toJson(writer, value.menuItem)
        writer.name("checksum")
        stringAdapter.toJson(writer, value.checksum)
        writer.endObject()
    }
}
