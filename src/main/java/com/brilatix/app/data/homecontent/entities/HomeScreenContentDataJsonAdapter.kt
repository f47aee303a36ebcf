/*
 * Converts HomeScreenContentData to and from a JSON object with keys "data", "total", "count" and
 * "paging", passing each value to a Moshi adapter for its type. fromJson collects values in any
 * order and marks each key it sees in mask0. It then chooses between the primary constructor and a
 * cached reflective call to the defaults constructor. toJson writes all four keys in the same
 * order.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomeScreenContentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeScreenContentData>() {
  /**
   * selectName returns these positions, 0 to 3, which the when branches and mask bits below
   * follow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "count",
      "paging")

  private val homeScreenContentAdapter: JsonAdapter<HomeScreenContent?> =
      moshi.adapter(HomeScreenContent::class.java, emptySet(), "data")

  /**
   * One boxed Int adapter serves both "total" and "count", matching their nullable Int?
   * properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableHomeScreenContentPagingAdapter: JsonAdapter<HomeScreenContentPaging?> =
      moshi.adapter(HomeScreenContentPaging::class.java, emptySet(), "paging")

  @Volatile
  private var constructorRef: Constructor<HomeScreenContentData>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HomeScreenContentData").append(')') }

  override fun fromJson(reader: JsonReader): HomeScreenContentData {
    var data: HomeScreenContent? = null
    var total: Int? = null
    var count: Int? = null
    var paging: HomeScreenContentPaging? = null
    // Bit n stays set while the key at options index n is unread; a set bit tells the defaults
    // constructor to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = homeScreenContentAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          total = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          paging = nullableHomeScreenContentPagingAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared. Example: a payload lacking "paging" leaves bit
    // 3 set, giving 0xfffffff8, so the reflective path runs; because every declared default is
    // null, the result matches passing null directly.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with default values are present
      @Suppress("UNCHECKED_CAST")
      HomeScreenContentData(
        data = data,
        total = total,
        count = count,
        paging = paging
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HomeScreenContentData> =
          this.constructorRef ?: HomeScreenContentData::class.java.getDeclaredConstructor(
          HomeScreenContent::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          HomeScreenContentPaging::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Values go in declaration order, followed by the mask and null for the marker parameter.
      localConstructor.newInstance(
          data,
          total,
          count,
          paging,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenContentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, with nullable values handed to the delegated
    // adapters unchanged.
    writer.beginObject()
    writer.name("data")
    homeScreenContentAdapter.toJson(writer, value_.data)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("paging")
    nullableHomeScreenContentPagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
