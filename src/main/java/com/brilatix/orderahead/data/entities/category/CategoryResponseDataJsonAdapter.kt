/*
 * Reads and writes CategoryResponseData. fromJson walks the object, passing the categories array
 * to a list adapter built from Moshi and the checksum to a string adapter. A bitmask tracks which
 * of the two keys appeared. With both present the object is built directly; otherwise a cached
 * reflective constructor fills in the defaults.
 */
package com.brilatix.orderahead.data.entities.category

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryResponseData>() {
  /**
   * Index 0 is categories and 1 is checksum, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "checksum")

  private val nullableListOfCategoryNullableAnyAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "checksum")

  @Volatile
  private var constructorRef: Constructor<CategoryResponseData>? = null

  /**
   * Capacity 42 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("CategoryResponseData").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoryResponseData {
    var categories: List<Category>? = null
    var checksum: String? = null
    // a set bit marks a parameter that was not read and keeps its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = nullableListOfCategoryNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

        1 -> {
          checksum = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means bits 0 and 1 are both cleared; with only checksum present mask0 is
    // 0xFFFFFFFE, so the reflective constructor keeps categories at its default.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      @Suppress("UNCHECKED_CAST") CategoryResponseData(
          categories = categories,
          checksum = checksum
      )
    } else {
      // Parameter types must match the defaults constructor exactly: the List, the String, the Int
      // mask and the marker. Otherwise getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<CategoryResponseData> = this.constructorRef ?: CategoryResponseData::class.java.getDeclaredConstructor(MutableList::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          categories,
          checksum,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CategoryResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    nullableListOfCategoryNullableAnyAdapter.toJson(writer, value.categories)
    writer.name("checksum")
    nullableStringAdapter.toJson(writer, value.checksum)
    writer.endObject()
  }
}
