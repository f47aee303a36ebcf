/*
 * Reads and writes a Data object whose only JSON name, "buildings", holds a list decoded element
 * by element through the Building adapter obtained from Moshi. fromJson requires the name to be
 * present and non-null, while toJson always writes it.
 */
package com.brilatix.app.data.buildings.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("buildings")

  private val buildingsAdapter: JsonAdapter<List<Building>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Building::class.java), emptySet(),
      "buildings")

  public override fun fromJson(reader: JsonReader): Data {
    // Stays null until "buildings" is read. A JSON null there throws at once, and an object
    // without the name throws after endObject, so an empty object {} ends in missingProperty. A
    // repeated name keeps the last list read.
    var buildings: List<Building>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> buildings = buildingsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("buildings", "buildings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        buildings = buildings ?: throw Util.missingProperty("buildings", "buildings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buildings")
    buildingsAdapter.toJson(writer, value_.buildings)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }
}
