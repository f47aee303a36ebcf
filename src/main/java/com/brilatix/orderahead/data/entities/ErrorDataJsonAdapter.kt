/*
 * Converts ErrorData to and from JSON for Moshi. fromJson records which constructor parameters it
 * saw in a bitmask. It uses the plain constructor when every parameter was present, and otherwise
 * a reflectively found default-arguments constructor.
 */
package com.brilatix.orderahead.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ErrorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<ErrorData>? = null

  override fun fromJson(reader: JsonReader): ErrorData {
    reader.beginObject()
    var code: String? = null
    // Each set bit in mask0 marks a parameter that is still missing. The value -1 starts with all
    // parameters missing, and reading code clears bit 0.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means code was read, even as an explicit null, so the plain constructor applies.
    // For {}, the mask stays -1 and the default-arguments constructor fills code from its declared
    // default.
    return if (mask0 == 0xfffffffe.toInt()) {
      ErrorData(
          code = code
      )
    } else {
      val localConstructor: Constructor<ErrorData>? = constructorRef
      // The reflective lookup is cached in the volatile field, and two threads racing here only
      // repeat the lookup.
      val constructor: Constructor<ErrorData> =
          localConstructor ?: ErrorData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      constructor.newInstance(code, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorData").append(')')
  }
}
