/*
 * Maps an object with the single key data to CategoryResponse and back, passing the inner object
 * to the CategoryResponseData adapter resolved from Moshi. Unknown keys are skipped. A one-bit
 * mask then chooses between the direct constructor and a cached reflective one that fills the
 * default.
 */
package com.brilatix.orderahead.data.entities.category

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val categoryResponseDataAdapter: JsonAdapter<CategoryResponseData?> =
      moshi.adapter(CategoryResponseData::class.java, emptySet(), "categoryResponseData")

  @Volatile
  private var constructorRef: Constructor<CategoryResponse>? = null

  /**
   * Capacity 38 matches the returned text length.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("CategoryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoryResponse {
    var categoryResponseData: CategoryResponseData? = null
    // a set bit marks a parameter that was not read and keeps its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryResponseData = categoryResponseDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With data present bit 0 is cleared and mask0 equals 0xFFFFFFFE; an empty object leaves mask0
    // at -1, so the reflective path supplies the null default.
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      @Suppress("UNCHECKED_CAST") CategoryResponse(
          categoryResponseData =
          categoryResponseData
      )
    } else {
      // The looked-up constructor is stored, so later bodies lacking data skip the reflection
      // lookup.
      val localConstructor: Constructor<CategoryResponse> = this.constructorRef ?: CategoryResponse::class.java.getDeclaredConstructor(CategoryResponseData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          categoryResponseData,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The data key is written even when its value is null.
    writer.beginObject()
    writer.name("data")
    categoryResponseDataAdapter.toJson(writer, value.categoryResponseData)
    writer.endObject()
  }
}
