/*
 * Converts ProviderAuthUrlRequest to and from JSON with four string keys, all handled by one
 * String adapter. fromJson tracks the present keys in a bitmask. It uses the direct constructor
 * when all four arrived, otherwise a cached defaults constructor. toJson writes all four keys in a
 * fixed order.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class ProviderAuthUrlRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderAuthUrlRequest>() {
  /**
   * Each name's position is the index selectName returns, matching branches 0 for vertical through
   * 3 for redirect_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vertical", "owner_type",
      "owner_uuid", "redirect_url")

  /**
   * Looked up under the vertical name but shared by all four properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "vertical")

  @Volatile
  private var constructorRef: Constructor<ProviderAuthUrlRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProviderAuthUrlRequest)"

  override fun fromJson(reader: JsonReader): ProviderAuthUrlRequest? {
    var vertical: String? = null
    var ownerType: String? = null
    var ownerUuid: String? = null
    var redirectUrl: String? = null
    // Each bit still set marks a property missing from the JSON, so its default is used.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each present key, null or not, clears its own bit; a repeated key keeps the later value.
        0 -> {
          vertical = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          ownerType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          ownerUuid = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          redirectUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 masked with fe, fd, fb and f7 gives 0xfffffff0, so all four keys arrived.
    if (mask == 0xfffffff0.toInt()) {
      return ProviderAuthUrlRequest(
          vertical = vertical,
          ownerType = ownerType,
          ownerUuid = ownerUuid,
          redirectUrl = redirectUrl
      )
    } else {
      val localConstructor = this.constructorRef ?:
          ProviderAuthUrlRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A body lacking only redirect_url gives mask 0xfffffff8, so just redirectUrl takes its
      // default.
      return localConstructor.newInstance(
          vertical,
          ownerType,
          ownerUuid,
          redirectUrl,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProviderAuthUrlRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vertical")
    stringAdapter.toJson(writer, value_.vertical)
    writer.name("owner_type")
    stringAdapter.toJson(writer, value_.ownerType)
    writer.name("owner_uuid")
    stringAdapter.toJson(writer, value_.ownerUuid)
    writer.name("redirect_url")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
