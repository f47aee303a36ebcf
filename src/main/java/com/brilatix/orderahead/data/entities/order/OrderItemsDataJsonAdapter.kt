/*
 * Reads and writes OrderItemsData through Moshi by dispatching on key index. The options table
 * fixes an index per JSON key. fromJson reads each known key with a per-type delegate adapter and
 * clears that key's bit in a mask, then picks the plain constructor when all seven keys were seen,
 * or a cached reflective default-argument constructor otherwise. toJson writes the seven keys in a
 * fixed order, and the delegate adapters are looked up once, when this adapter is built.
 */
package com.brilatix.orderahead.data.entities.order

import com.brilatix.orderahead.data.entities.vendor.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderItemsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItemsData>() {
    /**
     * Key order here sets the index selectName returns, and each index matches one bit in mask0:
     * order_id is bit 0, up to items at bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id",
            "type", "status", "count", "total_summary", "vendor", "items")

    /**
     * One string adapter serves orderId, type and status; the last argument only names the
     * property in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "orderId")

    /**
     * javaObjectType asks for a boxed Integer, so a JSON null can land in the nullable count.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "count")

    private val totalSummaryAdapter: JsonAdapter<TotalSummary?> =
            moshi.adapter(TotalSummary::class.java, setOf(), "totalSummary")

    private val vendorAdapter: JsonAdapter<Vendor?> = moshi.adapter(Vendor::class.java, setOf(),
            "vendor")

    /**
     * newParameterizedType builds List<OrderItem>, so the element type reaches the list adapter.
     */
    private val itemsAdapter: JsonAdapter<List<OrderItem>?> =
            moshi.adapter(newParameterizedType(List::class.java, OrderItem::class.java), setOf(),
            "items")

    @Volatile
    private var constructorRef: Constructor<OrderItemsData>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OrderItemsData").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderItemsData {
        var orderId: String? = null
        var type: String? = null
        var status: String? = null
        var count: Int? = null
        var totalSummary: TotalSummary? = null
        var vendor: Vendor? = null
        var items: List<OrderItem>? = null
        // Starts with every bit set. A cleared bit means its key appeared, even when the value was
        // a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and their name and value are skipped, so extra fields are
            // ignored. A repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    count = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totalSummary = totalSummaryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    vendor = vendorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent fields; those get their defaults via the synthetic constructor.
        return if (mask0 == 0xffffff80.toInt()) {
            // Reached only when all seven keys were read. mask0 is then all ones above bit 6,
            // which is 0xffffff80, and the ordinary constructor gets every value.
            OrderItemsData(
                orderId = orderId,
                type = type,
                status = status,
                count = count,
                totalSummary = totalSummary,
                vendor = vendor,
                items = items
            )
        } else {
            // Example: a body with only order_id and items leaves bits 1 to 5 set. The synthetic
            // constructor receives that mask, keeps orderId and items, and uses the declared
            // defaults for the rest. Its signature is the seven fields, an int mask and a marker
            // argument, which is passed null.
            val localConstructor: Constructor<OrderItemsData> = this.constructorRef ?:
                    OrderItemsData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    TotalSummary::class.java, Vendor::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    orderId,
                    type,
                    status,
                    count,
                    totalSummary,
                    vendor,
                    items,
                    mask0,
                    null
            )
        }
    }

    /**
     * Null input throws instead of writing null; callers wanting null output must wrap this
     * adapter with nullSafe. Every key is written in options order, and for null values the
     * writer's serializeNulls setting decides whether the name is kept.
     */
    override fun toJson(writer: JsonWriter, value_: OrderItemsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("total_summary")
        totalSummaryAdapter.toJson(writer, value_.totalSummary)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
