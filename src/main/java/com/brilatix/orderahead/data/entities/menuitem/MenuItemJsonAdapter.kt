/*
 * Converts between a JSON object and a MenuItem with Moshi, using eight snake_case keys. Each key
 * gets a delegate adapter built once from the Moshi instance. fromJson walks the object's names,
 * decodes the known ones into locals and records in a bitmask which keys it saw. If all eight were
 * seen it calls the plain constructor; otherwise it calls Kotlin's defaults constructor through
 * reflection, cached after first use, so missing keys take MenuItem's declared defaults. toJson
 * writes all eight keys in a fixed order.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import status.AddonStatus
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MenuItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MenuItem>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches below and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_ids",
      "display_order", "display_info", "status", "price", "addons", "addon_groups")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val parentIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "parentIds")

  /**
   * Shared by display_order and price, since both are read and written as a boxed Int.
   */
  private val displayOrderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "displayOrder")

  private val displayInfoAdapter: JsonAdapter<DisplayInfo?> =
      moshi.adapter(DisplayInfo::class.java, emptySet(), "displayInfo")

  private val statusAdapter: JsonAdapter<AddonStatus?> = moshi.adapter(AddonStatus::class.java,
      emptySet(), "status")

  /**
   * Typed as Any, so addons becomes Moshi's generic form of whatever JSON value it holds, such as
   * a map, list, string or number.
   */
  private val addonsAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
      emptySet(), "addons")

  private val addonGroupsAdapter: JsonAdapter<List<AddonGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddonGroup::class.java),
      emptySet(), "addonGroups")

  /**
   * Defaults constructor, looked up on the first read that misses a key. It is volatile so other
   * threads see the cached value; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MenuItem>? = null

  override fun fromJson(reader: JsonReader): MenuItem {
    var id: String? = null
    var parentIds: List<String>? = null
    var displayOrder: Int? = null
    var displayInfo: DisplayInfo? = null
    var status: AddonStatus? = null
    var price: Int? = null
    var addons: Any? = null
    var addonGroups: List<AddonGroup>? = null
    // All bits start set and each decoded key clears its own bit, so a bit still set in the low
    // eight means that key was absent. A key present with a JSON null still clears its bit, so it
    // passes null rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          parentIds = parentIdsAdapter.fromJson(reader)
          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          displayOrder = displayOrderAdapter.fromJson(reader)
          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          displayInfo = displayInfoAdapter.fromJson(reader)
          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          status = statusAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          price = displayOrderAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          addons = addonsAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          addonGroups = addonGroupsAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 has exactly the low eight bits clear, meaning every key was seen. For example, if
    // only price and addons are missing, bits 0x20 and 0x40 stay set, so mask0 is 0xffffff60 and
    // the reflective branch runs.
    return if (mask0 == 0xffffff00.toInt()) {
      MenuItem(
          id = id,
          parentIds = parentIds,
          displayOrder = displayOrder,
          displayInfo = displayInfo,
          status = status,
          price = price,
          addons = addons,
          addonGroups = addonGroups
      )
    } else {
      // The parameter types must match MenuItem's eight parameters in declared order, followed by
      // the Int mask and the compiler's marker. Changing MenuItem's fields means updating this
      // list, options and the bits together.
      val localConstructor: Constructor<MenuItem> = this.constructorRef ?:
          MenuItem::class.java.getDeclaredConstructor(String::class.java, List::class.java,
              Int::class.javaObjectType, DisplayInfo::class.java, AddonStatus::class.java,
              Int::class.javaObjectType, Any::class.java, List::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // mask0 tells the constructor which parameters to replace with their defaults; the trailing
      // null fills the marker slot.
      localConstructor.newInstance(
          id,
          parentIds,
          displayOrder,
          displayInfo,
          status,
          price,
          addons,
          addonGroups,
          mask0,
          null
      )
    }
  }

  /**
   * A null MenuItem is rejected here; wrapping the adapter with nullSafe() writes it as JSON null
   * instead. Each property goes through its own adapter, so null properties follow the writer's
   * null handling.
   */
  override fun toJson(writer: JsonWriter, value_: MenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("parent_ids")
    parentIdsAdapter.toJson(writer, value_.parentIds)
    writer.name("display_order")
    displayOrderAdapter.toJson(writer, value_.displayOrder)
    writer.name("display_info")
    displayInfoAdapter.toJson(writer, value_.displayInfo)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("price")
    displayOrderAdapter.toJson(writer, value_.price)
    writer.name("addons")
    addonsAdapter.toJson(writer, value_.addons)
    writer.name("addon_groups")
    addonGroupsAdapter.toJson(writer, value_.addonGroups)
    writer.endObject()
  }

  /**
   * The capacity of 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MenuItem").append(')') }
}
