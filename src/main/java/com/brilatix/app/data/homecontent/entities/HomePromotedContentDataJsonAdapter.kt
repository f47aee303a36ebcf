/*
 * Converts HomePromotedContentData to and from a JSON object whose only recognised key is
 * "contents", handing that value to a Moshi adapter for List<HomePromotedContent>. fromJson
 * records in a bit mask whether "contents" was read. It then builds the object directly when the
 * key was read, or through the defaults constructor when it was not; that constructor is looked up
 * once and cached in constructorRef. toJson writes the same single key back.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomePromotedContentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePromotedContentData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contents")

  private val nullableListOfHomePromotedContentAdapter:
      JsonAdapter<List<HomePromotedContent>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      HomePromotedContent::class.java), emptySet(), "contents")

  /**
   * Filled on the first fromJson that needs the defaults constructor and reused afterwards; two
   * threads racing here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HomePromotedContentData>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("HomePromotedContentData").append(')') }

  override fun fromJson(reader: JsonReader): HomePromotedContentData {
    var contents: List<HomePromotedContent>? = null
    // Starts with every bit set; bit 0 is cleared once "contents" is read, even when its value is
    // JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contents = nullableListOfHomePromotedContentAdapter.fromJson(reader)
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
    // Example: {"contents": []} leaves 0xfffffffe and takes the direct call, while {} leaves -1,
    // so the defaults constructor fills in the property's declared default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with default values are present
      @Suppress("UNCHECKED_CAST")
      HomePromotedContentData(
        contents = contents
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HomePromotedContentData> =
          this.constructorRef ?: HomePromotedContentData::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          contents,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomePromotedContentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    nullableListOfHomePromotedContentAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
