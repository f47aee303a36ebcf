/*
 * Converts SanitizedTagResponse to and from a JSON object whose only read key is data, handing the
 * nested object to Moshi's adapter for SanitizedTagResponseData. The field has no default, so no
 * mask or reflective constructor is needed: a missing key simply yields a null data. toJson always
 * writes the data key.
 */
package com.brilatix.app.data.richtext.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "DEPRECATION",
  "unused",
  "ArrayInDataClass",
  "EqualsOrHashCode",
)
@StabilityInferred(parameters = 0)
public class SanitizedTagResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SanitizedTagResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SanitizedTagResponseData?> =
      moshi.adapter(SanitizedTagResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SanitizedTagResponse = run {
    var data: SanitizedTagResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the sanitized_tags list, a JSON null here is accepted and stored as null.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return@run SanitizedTagResponse(
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: SanitizedTagResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SanitizedTagResponse").append(')') }
}
