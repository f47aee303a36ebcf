/*
 * Reads and writes PromotedArticleContent as a JSON object whose only known key, "contents", holds
 * a list of CategoryInfo handled by a Moshi list adapter. fromJson scans the object, skips unknown
 * keys and records in mask0 whether "contents" appeared. For {"contents": []} the mask ends at -2
 * and the plain constructor runs. For {} it stays -1, and the cached reflective default-argument
 * constructor supplies the declared default.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class PromotedArticleContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromotedArticleContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contents")

  /**
   * One adapter for the parameterized List<CategoryInfo> type; each element is decoded by whatever
   * adapter Moshi holds for CategoryInfo.
   */
  private val listOfCategoryInfoAdapter: JsonAdapter<List<CategoryInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryInfo::class.java), emptySet(), "contents")

  @Volatile
  private var constructorRef: Constructor<PromotedArticleContent>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PromotedArticleContent").append(')') }

  override fun fromJson(reader: JsonReader): PromotedArticleContent {
    var contents: List<CategoryInfo>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If "contents" appears twice, the later value overwrites the earlier one, and the mask
          // bit is simply cleared again.
          contents = listOfCategoryInfoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so every property was read from the JSON.
    return if (mask0 == 1.inv()) {
      PromotedArticleContent(
        contents = contents,
      )
    } else {
      val localConstructor: Constructor<PromotedArticleContent> =
          this.constructorRef ?:
          PromotedArticleContent::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      localConstructor.newInstance(
        contents,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PromotedArticleContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    // "contents" is written even when the list is null.
    listOfCategoryInfoAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
