/*
 * Reads and writes PromotedArticleContentData as a JSON object with one "data" key, handing the
 * nested value to Moshi's adapter for PromotedArticleContent. While reading, a bit mask records
 * whether the key appeared. If it did, the plain constructor is used; if not, a default-argument
 * constructor is looked up by reflection and given the mask so the property takes its declared
 * default.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class PromotedArticleContentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromotedArticleContentData>() {
  /**
   * selectName returns 0 for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val contentAdapter: JsonAdapter<PromotedArticleContent?> =
      moshi.adapter(PromotedArticleContent::class.java, emptySet(), "data")

  /**
   * Stays null until the first read that lacks "data"; later reads reuse the stored constructor
   * instead of repeating the reflection lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PromotedArticleContentData>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PromotedArticleContentData").append(')') }

  override fun fromJson(reader: JsonReader): PromotedArticleContentData {
    var data: PromotedArticleContent? = null
    // All bits start set; clearing bit 0 marks "data" as seen, even when its JSON value is null,
    // so an explicit null is kept rather than replaced by the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value must be consumed, or the next
          // hasNext/selectName would land inside the skipped value.
          reader.skipValue()
        }
        0 -> {
          data = contentAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // 1.inv() is -2, the mask left after bit 0 alone is cleared, so this branch means the key was
    // present.
    return if (mask0 == 1.inv()) {
      PromotedArticleContentData(
        data = data,
      )
    } else {
      val localConstructor: Constructor<PromotedArticleContentData> =
          this.constructorRef ?:
          PromotedArticleContentData::class.java.getDeclaredConstructor(PromotedArticleContent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      // The trailing null fills the marker parameter; mask0 (-1 here) tells the constructor to use
      // the default for data.
      localConstructor.newInstance(
        data,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PromotedArticleContentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The key is always written, so a null data still produces a "data" entry whose output depends
    // on the writer.
    contentAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
