/*
 * Converts SCData to and from JSON with Moshi, reading only the token name and skipping any
 * others. Because token has no default, no mask or reflective constructor is needed. fromJson
 * always calls the constructor, passing null when token is absent.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SCDataJsonAdapter(moshi: Moshi) : JsonAdapter<SCData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "token")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("SCData").append(')') }

  public override fun fromJson(reader: JsonReader): SCData {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // If the token name is repeated, each read overwrites the earlier value, so the last one
        // wins.
        0 -> token = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SCData(token = token)
  }

  public override fun toJson(writer: JsonWriter, value_: SCData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
