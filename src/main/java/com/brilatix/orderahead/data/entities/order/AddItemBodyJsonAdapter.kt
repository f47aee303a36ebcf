/*
 * Reads and writes AddItemBody as a JSON object with nine snake_case keys, each handled by one of
 * five delegate adapters taken from Moshi. fromJson decodes known keys into locals and clears one
 * bit per key in a mask. If all nine were seen, it builds the object with the plain constructor.
 * Otherwise it hands the mask to the defaults constructor, looked up by reflection once and
 * cached, so every absent key falls back to null. toJson always emits all nine keys in the same
 * order as options.
 */
package com.brilatix.orderahead.data.entities.order

import com.brilatix.orderahead.data.entities.menuitem.Addon
import com.brilatix.orderahead.data.entities.menuitem.DisplayInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AddItemBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddItemBody>() {
  /**
   * Indices returned by selectName follow this order, and each index is tied to one when branch
   * and one mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "order_id", "company_id",
      "addons", "parent_ids", "price", "display_info", "order_item_id", "quantity")

  /**
   * Shared by id, order_id and company_id, which are all nullable strings.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val addonsAdapter: JsonAdapter<List<Addon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(),
      "addons")

  /**
   * The String element adapter also serves the List<String?> field type.
   */
  private val parentIdsAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "parentIds")

  /**
   * Shared by price and quantity, both boxed Ints.
   */
  private val priceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "price")

  private val displayInfoAdapter: JsonAdapter<DisplayInfo?> = moshi.adapter(DisplayInfo::class.java,
      emptySet(), "displayInfo")

  /**
   * Any accepts whatever JSON value order_item_id holds and decodes it to Moshi's generic form.
   */
  private val orderItemIdAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "orderItemId")

  /**
   * Cached defaults constructor; volatile so a value stored by one thread is visible to others,
   * and concurrent first reads at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddItemBody>? = null

  override fun fromJson(reader: JsonReader): AddItemBody {
    var id: String? = null
    var orderId: String? = null
    var companyId: String? = null
    var addons: List<Addon>? = null
    var parentIds: List<String?>? = null
    var price: Int? = null
    var displayInfo: DisplayInfo? = null
    var orderItemId: Any? = null
    var quantity: Int? = null
    // Starts with every bit set; a cleared bit marks a key that was read, even if its value was
    // JSON null, in which case null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          orderId = idAdapter.fromJson(reader)
          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          companyId = idAdapter.fromJson(reader)
          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          addons = addonsAdapter.fromJson(reader)
          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          parentIds = parentIdsAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          price = priceAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          displayInfo = displayInfoAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          orderItemId = orderItemIdAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          // quantity reuses the price adapter and owns the ninth bit, 0x100.
          quantity = priceAdapter.fromJson(reader)
          mask0 = mask0 and (0x100.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 to 8 clear, so all nine keys were seen. For example, a body holding
    // only order_id and quantity leaves mask0 at 0xfffffefd, so the reflective path runs and the
    // other seven properties get their null defaults.
    return if (mask0 == 0xfffffe00.toInt()) {
      AddItemBody(
          id = id,
          orderId = orderId,
          companyId = companyId,
          addons = addons,
          parentIds = parentIds,
          price = price,
          displayInfo = displayInfo,
          orderItemId = orderItemId,
          quantity = quantity
      )
    } else {
      // The types must follow AddItemBody's parameters in declared order, then the Int mask and
      // the marker. Adding or reordering a property means updating this list, options and the bits
      // together.
      val localConstructor: Constructor<AddItemBody> = this.constructorRef ?:
          AddItemBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, List::class.java, List::class.java, Int::class.javaObjectType,
              DisplayInfo::class.java, Any::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // The final null is the marker argument, and mask0 selects which parameters use their
      // defaults.
      localConstructor.newInstance(
          id,
          orderId,
          companyId,
          addons,
          parentIds,
          price,
          displayInfo,
          orderItemId,
          quantity,
          mask0,
          null
      )
    }
  }

  /**
   * Requires a non-null value; nullSafe() is the wrapper that writes null as JSON null. Null
   * properties are passed to their adapters, so whether they appear depends on the writer's null
   * handling.
   */
  override fun toJson(writer: JsonWriter, value_: AddItemBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("order_id")
    idAdapter.toJson(writer, value_.orderId)
    writer.name("company_id")
    idAdapter.toJson(writer, value_.companyId)
    writer.name("addons")
    addonsAdapter.toJson(writer, value_.addons)
    writer.name("parent_ids")
    parentIdsAdapter.toJson(writer, value_.parentIds)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("display_info")
    displayInfoAdapter.toJson(writer, value_.displayInfo)
    writer.name("order_item_id")
    orderItemIdAdapter.toJson(writer, value_.orderItemId)
    writer.name("quantity")
    priceAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }

  /**
   * 33 is the exact string length: 21 for "GeneratedJsonAdapter(", 11 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AddItemBody").append(')') }
}
