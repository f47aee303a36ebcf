/*
 * Converts between JSON objects and Category. fromJson matches each key against a fixed name table
 * and hands the value to a per-type adapter taken from the Moshi instance. A bitmask records which
 * of the seven parameters were seen. When all seven were seen it calls the constructor directly;
 * otherwise it calls Kotlin's defaults-aware constructor through reflection and caches it. toJson
 * writes the same seven keys in the same order.
 */
package com.brilatix.orderahead.data.entities.category

import com.brilatix.orderahead.data.entities.menuitem.MenuItem
import status.AddonStatus
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
  /**
   * The index of each name here is the number its when branch in fromJson expects, so reordering
   * names without renumbering the branches sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "display_order", "display_info", "status", "order_types", "categories", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "displayOrder")

  private val displayInfoAdapter: JsonAdapter<DisplayInfo?> =
      moshi.adapter(DisplayInfo::class.java, emptySet(), "displayInfo")

  private val statusAdapter: JsonAdapter<AddonStatus?> = moshi.adapter(AddonStatus::class.java,
      emptySet(), "status")

  /**
   * Shared by order_types and categories, both typed Any?.
   */
  private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "orderTypes")

  private val menuItemsAdapter: JsonAdapter<List<MenuItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MenuItem::class.java), emptySet(), "menuItems")

  /**
   * Looked up once and then reused; a race between first calls only repeats the lookup, and
   * Volatile makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Category>? = null

  /**
   * Capacity 30 is the exact result length: 21 prefix characters, 8 for Category and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Category").append(')')
  }

  override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var displayOrder: Int? = null
    var displayInfo: DisplayInfo? = null
    var status: AddonStatus? = null
    var orderTypes: Any? = null
    var categories: Any? = null
    var menuItems: List<MenuItem>? = null
    // a set bit marks a parameter that was not read and keeps its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Clears bit 0; the parameter counts as read even when the JSON value is null.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

        1 -> {
          displayOrder = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }

        2 -> {
          displayInfo = displayInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }

        3 -> {
          status = statusAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }

        4 -> {
          orderTypes = objectAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }

        5 -> {
          categories = objectAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }

        6 -> {
          menuItems = menuItemsAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }

        -1 -> {
          // Keys missing from options give -1, and both name and value are skipped so the reader
          // stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF80 has only the low seven bits cleared, meaning every key was read; a body lacking
    // only items leaves bit 6 set, gives 0xFFFFFFC0 and takes the reflective path.
    return if (mask0 == 0xFFFFFF80.toInt()) {
      @Suppress("UNCHECKED_CAST") Category(
          id = id,
          displayOrder = displayOrder,
          displayInfo = displayInfo,
          status = status,
          orderTypes = orderTypes,
          categories = categories,
          menuItems = menuItems
      )
    } else {
      // The extra Int receives mask0 so parameters whose bit is still set get their defaults, and
      // the marker slot is passed null.
      val localConstructor: Constructor<Category> = this.constructorRef ?: Category::class.java.getDeclaredConstructor(String::class.java,Int::class.javaObjectType, 
          DisplayInfo::class.java, AddonStatus::class.java, Any::class.java, Any::class.java, 
          MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id,
          displayOrder,
          displayInfo,
          status,
          orderTypes,
          categories,
          menuItems,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, null or not; whether null pairs reach the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("display_order")
    integerAdapter.toJson(writer, value.displayOrder)
    writer.name("display_info")
    displayInfoAdapter.toJson(writer, value.displayInfo)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("order_types")
    objectAdapter.toJson(writer, value.orderTypes)
    writer.name("categories")
    objectAdapter.toJson(writer, value.categories)
    writer.name("items")
    menuItemsAdapter.toJson(writer, value.menuItems)
    writer.endObject()
  }
}
