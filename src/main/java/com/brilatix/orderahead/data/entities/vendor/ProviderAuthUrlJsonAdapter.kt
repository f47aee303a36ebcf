/*
 * Converts ProviderAuthUrl to and from JSON with one url key. fromJson clears a mask bit when url
 * appears. It then picks the direct constructor, or a cached defaults constructor if url was
 * absent. toJson always writes the url key.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class ProviderAuthUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderAuthUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<ProviderAuthUrl>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProviderAuthUrl)"

  override fun fromJson(reader: JsonReader): ProviderAuthUrl? {
    var url: String? = null
    // Each bit still set marks a property missing from the JSON, so its default is used.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Any other key is skipped with its value; an empty object {} leaves mask at -1.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0 from -1 gives exactly 0xfffffffe, so this branch means url was present, even
    // as null.
    if (mask == 0xfffffffe.toInt()) {
      return ProviderAuthUrl(
          url = url
      )
    } else {
      val localConstructor = this.constructorRef ?:
          ProviderAuthUrl::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A mask of -1 marks url as missing, so the constructor applies its default; the null fills
      // the marker slot.
      return localConstructor.newInstance(
          url,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProviderAuthUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
