/*
 * Converts DisplayInfo to and from a JSON object with title, image_1 and image_2. fromJson sends
 * title through a string adapter and both image keys through one shared Any adapter, clearing one
 * mask bit per key seen. The mask then picks the direct constructor or a cached reflective one.
 * toJson writes the three keys back in the same order.
 */
package com.brilatix.orderahead.data.entities.category

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisplayInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image_1", "image_2")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * One adapter serves both image keys.
   */
  private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "image1")

  @Volatile
  private var constructorRef: Constructor<DisplayInfo>? = null

  /**
   * Capacity 33 is the exact result length.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("DisplayInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): DisplayInfo {
    var title: String? = null
    var image1: Any? = null
    var image2: Any? = null
    // a set bit marks a parameter that was not read and keeps its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

        1 -> {
          image1 = objectAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }

        2 -> {
          image2 = objectAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }

        -1 -> {
          // Unrecognized keys are dropped without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has the low three bits cleared. A payload with only title clears just bit 0,
    // gives 0xFFFFFFFE and so uses the reflective constructor.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      @Suppress("UNCHECKED_CAST") DisplayInfo(
          title = title,
          image1 = image1,
          image2 = image2
      )
    } else {
      // Cached after first use; the trailing null fills the marker parameter.
      val localConstructor: Constructor<DisplayInfo> = this.constructorRef ?: DisplayInfo::class.java.getDeclaredConstructor(String::class.java, Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          title,
          image1,
          image2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DisplayInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image_1")
    objectAdapter.toJson(writer, value.image1)
    writer.name("image_2")
    objectAdapter.toJson(writer, value.image2)
    writer.endObject()
  }
}
