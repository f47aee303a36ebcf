/*
 * Converts ExternalAuthTokenNotFoundError to and from JSON, mapping the JSON field data to
 * errorData. The nested object is read and written through the ErrorData adapter obtained from
 * Moshi. fromJson uses the same present-fields bitmask as the ErrorData adapter to choose between
 * the plain constructor and a cached default-arguments constructor.
 */
package com.brilatix.orderahead.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ExternalAuthTokenNotFoundErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalAuthTokenNotFoundError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val errorDataAdapter: JsonAdapter<ErrorData?> = moshi.adapter(ErrorData::class.java, emptySet(),
      "errorData")

  @Volatile
  private var constructorRef: Constructor<ExternalAuthTokenNotFoundError>? = null

  override fun fromJson(reader: JsonReader): ExternalAuthTokenNotFoundError {
    reader.beginObject()
    var errorData: ErrorData? = null
    var mask0 = -1
    while (reader.hasNext()) {
      // Fields other than data are skipped, both name and value, so extra keys in the error body
      // do not make parsing fail.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          errorData = errorDataAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // For {"data":{...}}, bit 0 is cleared and the plain constructor runs. Without data, the mask
    // stays -1 and errorData takes its declared default.
    return if (mask0 == 0xfffffffe.toInt()) {
      ExternalAuthTokenNotFoundError(
          errorData = errorData
      )
    } else {
      val localConstructor: Constructor<ExternalAuthTokenNotFoundError>? = constructorRef
      val constructor: Constructor<ExternalAuthTokenNotFoundError> =
          localConstructor ?: ExternalAuthTokenNotFoundError::class.java.getDeclaredConstructor(ErrorData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      constructor.newInstance(errorData, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExternalAuthTokenNotFoundError?) {
    // A null top-level value is rejected, so callers that need null output must wrap the adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    errorDataAdapter.toJson(writer, value_.errorData)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ExternalAuthTokenNotFoundError").append(')')
  }
}
