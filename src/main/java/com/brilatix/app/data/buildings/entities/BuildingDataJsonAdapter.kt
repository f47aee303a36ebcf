/*
 * Reads and writes BuildingData as a JSON object whose only known key, data, is handed to the
 * adapter Moshi supplies for Data.
 */
package com.brilatix.app.data.buildings.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class BuildingDataJsonAdapter(moshi: Moshi) : JsonAdapter<BuildingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): BuildingData {
		var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A data key holding null fails here. The errors name the property as data_ and
                // the JSON key as data.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"other":1}, the loop skips everything and this line throws
        // missingProperty.
        return BuildingData(data ?: throw Util.missingProperty("data_", "data", reader))
    }

    /**
     * Null input throws instead of writing JSON null. Nullable values need the adapter's
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BuildingData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            dataAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BuildingData)"
    }
}
