/*
 * Converts Addon to and from JSON for Moshi. fromJson reads each known key through a nested
 * adapter and clears that key's bit in a mask; if all seven keys appeared it calls the primary
 * constructor, otherwise a cached reflective call to Kotlin's synthetic defaults constructor,
 * which fills absent properties with their null defaults. toJson writes the seven keys back in
 * declaration order.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import status.AddonStatus
import java.lang.reflect.Constructor

class AddonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Addon>() {
    /**
     * The index of each key here is what selectName returns, matching the when branches and bit
     * positions 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_ids",
            "display_order", "display_info", "status", "price", "quantity")

    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "id")

    /**
     * Built from a parameterized List<Long> type so each element is read as a boxed Long.
     */
    private val parentIdsAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "parentIds")

    /**
     * One Int? adapter serves displayOrder, price and quantity.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "displayOrder")

    private val displayInfoAdapter: JsonAdapter<DisplayInfo?> =
            moshi.adapter(DisplayInfo::class.java, emptySet(), "displayInfo")

    private val statusAdapter: JsonAdapter<AddonStatus?> = moshi.adapter(AddonStatus::class.java,
            emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<Addon>? = null

    override fun fromJson(reader: JsonReader): Addon {
        reader.beginObject()
        // All bits are set at the start; reading id clears bit 0 and parentIds bit 1, up to
        // quantity at bit 6, even when the value is JSON null.
        var _mask = -1
        var id: Long? = null
        var parentIds: List<Long>? = null
        var displayOrder: Int? = null
        var displayInfo: DisplayInfo? = null
        var status: AddonStatus? = null
        var price: Int? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside options: skip its name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    parentIds = parentIdsAdapter.fromJson(reader)
                    _mask = _mask and 2.inv()
                }
                2 -> {
                    displayOrder = integerAdapter.fromJson(reader)
                    _mask = _mask and 4.inv()
                }
                3 -> {
                    displayInfo = displayInfoAdapter.fromJson(reader)
                    _mask = _mask and 8.inv()
                }
                4 -> {
                    status = statusAdapter.fromJson(reader)
                    _mask = _mask and 0x10.inv()
                }
                5 -> {
                    price = integerAdapter.fromJson(reader)
                    _mask = _mask and 0x20.inv()
                }
                6 -> {
                    quantity = integerAdapter.fromJson(reader)
                    _mask = _mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven properties were read, so no defaults are needed
        if (_mask == -128) {
            // -128 equals -1 with bits 0 to 6 cleared; this path avoids reflection entirely.
            return Addon(
                id = id,
                parentIds = parentIds,
                displayOrder = displayOrder,
                displayInfo = displayInfo,
                status = status,
                price = price,
                quantity = quantity
            )
        } else {
            // Example: {"id":5,"price":300} gives mask -1 and ~1 and ~0x20 = -34, whose set bits 1
            // to 4 and 6 make parentIds, displayOrder, displayInfo, status and quantity default to
            // null. The lookup lists the seven property types, then the Int mask and the marker
            // class.
            val localConstructor: Constructor<Addon> = this.constructorRef ?:
                    Addon::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    DisplayInfo::class.java,
                    AddonStatus::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // null is passed for the marker parameter; the mask argument decides which of the
            // seven values are replaced by defaults.
            return localConstructor.newInstance(
                id,
                parentIds,
                displayOrder,
                displayInfo,
                status,
                price,
                quantity,
                _mask,
                null
            )
        }
    }

    /**
     * Rejects a null Addon, then writes each property under its JSON key through the adapter used
     * to read it.
     */
    override fun toJson(writer: JsonWriter, value: Addon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("parent_ids")
        parentIdsAdapter.toJson(writer, value.parentIds)
        writer.name("display_order")
        integerAdapter.toJson(writer, value.displayOrder)
        writer.name("display_info")
        displayInfoAdapter.toJson(writer, value.displayInfo)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("price")
        integerAdapter.toJson(writer, value.price)
        writer.name("quantity")
        integerAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    /**
     * 27 is the exact length of GeneratedJsonAdapter(Addon): 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Addon").append(')') }
}
