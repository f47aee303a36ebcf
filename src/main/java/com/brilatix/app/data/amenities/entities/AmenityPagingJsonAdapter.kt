/*
 * Converts AmenityPaging to and from JSON objects with Moshi, using one String adapter for both
 * keys. fromJson records in a two-bit mask which of previous and next appeared. It uses the plain
 * constructor only when both did, and otherwise the default-argument constructor with the mask.
 * toJson writes both keys every time, and nulls follow the writer's serializeNulls setting.
 */
package com.brilatix.app.data.amenities.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AmenityPagingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AmenityPaging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("previous", "next")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "previous")

  @Volatile
  private var constructorRef: Constructor<AmenityPaging>? = null

  public override fun fromJson(reader: JsonReader): AmenityPaging {
    var previous: String? = null
    var next: String? = null
    // Example: {"next":"x"} clears only bit 1, leaving 0xfffffffd. Bit 0 is still set, so previous
    // takes its default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          previous = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          next = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were read.
    if (mask0 == 0xfffffffc.toInt()) {
      return AmenityPaging(
        previous,
        next
      )
    } else {
      // The constructor is looked up once and cached. Its parameters are the two Strings, the Int
      // mask and a marker passed as null.
      val localConstructor: Constructor<AmenityPaging> = this.constructorRef ?:
          AmenityPaging::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        previous,
        next,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AmenityPaging?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previous")
    stringAdapter.toJson(writer, value_.previous)
    writer.name("next")
    stringAdapter.toJson(writer, value_.next)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the result: 21 for the prefix, 13 for AmenityPaging and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AmenityPaging").append(')') }
}
