/*
 * Reads and writes HomePromotedContentResponse as a JSON object with one "data" key, passing its
 * value to the adapter for HomePromotedContentData, which does the nested parsing of the promoted
 * items. As in the sibling adapters, fromJson clears a mask bit when the key is seen. When it is
 * not seen, fromJson falls back to a cached defaults constructor.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomePromotedContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePromotedContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableHomePromotedContentDataAdapter: JsonAdapter<HomePromotedContentData?> =
      moshi.adapter(HomePromotedContentData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<HomePromotedContentResponse>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HomePromotedContentResponse").append(')') }

  override fun fromJson(reader: JsonReader): HomePromotedContentResponse {
    var data: HomePromotedContentData? = null
    // Only bit 0 matters here; it is cleared when "data" is read, including an explicit JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableHomePromotedContentDataAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"data": null} gives 0xfffffffe and a direct call with null, while {} keeps -1 and
    // the defaults constructor supplies the declared default, which is also null, so both yield an
    // empty response.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with default values are present
      @Suppress("UNCHECKED_CAST")
      HomePromotedContentResponse(
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HomePromotedContentResponse> =
          this.constructorRef ?: HomePromotedContentResponse::class.java.getDeclaredConstructor(
          HomePromotedContentData::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the data value, the mask, and null for the marker parameter, matching the
      // lookup above.
      localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePromotedContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableHomePromotedContentDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
