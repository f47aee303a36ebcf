/*
 * Converts DisplayInfo to and from JSON objects with five string keys. fromJson records in a
 * bitmask which keys appeared. It then builds the object directly when all five arrived, or
 * through a cached defaults constructor otherwise. toJson writes all five keys in a fixed order.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class DisplayInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayInfo>() {
  /**
   * selectName returns a name's index in this list, so branch 0 is title through branch 4 for
   * image_2; reordering this list means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description_1",
      "description_2", "image_1", "image_2")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<DisplayInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DisplayInfo)"

  override fun fromJson(reader: JsonReader): DisplayInfo? {
    var title: String? = null
    var description1: String? = null
    var description2: String? = null
    var image1: String? = null
    var image2: String? = null
    // Each bit still set marks a property missing from the JSON, so its default is used.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null still clears the key's bit, since the key was present; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          description1 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          description2 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          image1 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          image2 = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown keys return -1, and both their name and value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 masked with fe, fd, fb, f7 and ef leaves 0xffffffe0, meaning every key arrived.
    if (mask == 0xffffffe0.toInt()) {
      return DisplayInfo(
          title = title,
          description1 = description1,
          description2 = description2,
          image1 = image1,
          image2 = image2
      )
    } else {
      val localConstructor = this.constructorRef ?:
          DisplayInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only title present, mask is 0xfffffffe and the other four arguments take their
      // defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          description1,
          description2,
          image1,
          image2,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DisplayInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description_1")
    stringAdapter.toJson(writer, value_.description1)
    writer.name("description_2")
    stringAdapter.toJson(writer, value_.description2)
    writer.name("image_1")
    stringAdapter.toJson(writer, value_.image1)
    writer.name("image_2")
    stringAdapter.toJson(writer, value_.image2)
    writer.endObject()
  }
}
