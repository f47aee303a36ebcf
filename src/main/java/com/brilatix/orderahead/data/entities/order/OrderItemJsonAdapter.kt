/*
 * Reads and writes OrderItem as a JSON object with ten known keys. Each value goes to one of six
 * adapters, taken from Moshi once per adapter instance. fromJson keeps a local for each field and
 * clears one bit of a mask per key seen. It then builds the item directly when all ten were read,
 * and otherwise through Kotlin's defaults constructor, found once by reflection. toJson writes all
 * ten keys in the same order and leaves their encoding to the same adapters.
 */
package com.brilatix.orderahead.data.entities.order

import com.brilatix.orderahead.data.entities.vendor.DisplayInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItem>() {
    /**
     * The position in this list is the index selectName returns, and it is also the bit in mask0
     * that the key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order_item_id", "parent_ids",
        "display_order", "display_info", "status", "price", "quantity", "addons", "addon_groups")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * One adapter serves both parent_ids and addons; their elements come back as Moshi's generic
     * values such as maps, lists, strings, doubles and booleans.
     */
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "parentIds")

    /**
     * Boxed Int is used because displayOrder, price and quantity are nullable.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "displayOrder")

    private val displayInfoAdapter: JsonAdapter<DisplayInfo?> =
        moshi.adapter(DisplayInfo::class.java, emptySet(), "displayInfo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    /**
     * addon_groups can be any JSON value; Moshi's Object adapter decodes it to those same generic
     * values.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "addonGroups")

    @Volatile
    private var constructorRef: Constructor<OrderItem>? = null

    override fun fromJson(reader: JsonReader): OrderItem {
        var id: Long? = null
        var orderItemId: Long? = null
        var parentIds: List<Any?>? = null
        var displayOrder: Int? = null
        var displayInfo: DisplayInfo? = null
        var status: String? = null
        var price: Int? = null
        var quantity: Int? = null
        var addons: List<Any?>? = null
        var addonGroups: Any? = null
        // All bits start set; index i clears bit i, so 0xfffffffd clears bit 1 for order_item_id.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1 and is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    orderItemId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parentIds = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    displayOrder = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    displayInfo = displayInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    price = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    quantity = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    addons = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    addonGroups = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // All ten low bits cleared gives 0xfffffc00. With only "id" and "price" present, bits 0
        // and 6 are cleared, so mask0 is 0xffffffbe and the else branch runs.
        return if (mask0 == 0xfffffc00.toInt()) {
            OrderItem(id, orderItemId, parentIds, displayOrder, displayInfo, status, price, quantity,
                    addons, addonGroups)
        } else {
            // The types must match the constructor's declared parameters exactly: boxed Long and
            // Int, raw List, and then the primitive mask and the marker.
            val localConstructor: Constructor<OrderItem> = this.constructorRef
            ?: OrderItem::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, List::class.java, Int::class.javaObjectType, DisplayInfo::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which parameters take their declared
            // defaults.
            localConstructor.newInstance(id, orderItemId, parentIds, displayOrder, displayInfo, status,
                    price, quantity, addons, addonGroups, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderItem?) {
        if (value == null) {
            // A null item is refused here; writing null needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written whatever its value; how a null field appears in the output is up to
        // the field's adapter.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("order_item_id")
        longAdapter.toJson(writer, value.orderItemId)
        writer.name("parent_ids")
        nullableListOfNullableAnyAdapter.toJson(writer, value.parentIds)
        writer.name("display_order")
        intAdapter.toJson(writer, value.displayOrder)
        writer.name("display_info")
        displayInfoAdapter.toJson(writer, value.displayInfo)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("addons")
        nullableListOfNullableAnyAdapter.toJson(writer, value.addons)
        writer.name("addon_groups")
        anyAdapter.toJson(writer, value.addonGroups)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 + 9 for "OrderItem" + 1.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("OrderItem").append(')')
        }
}
