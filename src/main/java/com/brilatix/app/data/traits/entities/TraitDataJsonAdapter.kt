/*
 * Reads and writes TraitData with Moshi, passing the nested data object to the adapter Moshi
 * supplies for TraitUtilityButtons. fromJson records in a bitmask whether the JSON supplied data,
 * so the Kotlin default applies only when the key is absent. toJson always writes the data name.
 */
package com.brilatix.app.data.traits.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TraitDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TraitData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableTraitUtilityButtonsAdapter: JsonAdapter<TraitUtilityButtons?> =
        moshi.adapter(TraitUtilityButtons::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<TraitData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TraitData)"

    override fun fromJson(reader: JsonReader): TraitData {
        var data: TraitUtilityButtons? = null
        // All bits start set, which means every defaulted parameter uses its default; reading data
        // clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableTraitUtilityButtonsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means data was present, so the primary constructor is called directly. For {}
        // the mask stays -1 and the branch below runs.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            TraitData(data)
        } else {
            // Kotlin's default-argument constructor takes the parameters, the mask and a marker,
            // and fills each parameter whose mask bit is set with its default. The reflective
            // lookup is cached in constructorRef.
            val localConstructor: Constructor<TraitData> =
                this.constructorRef ?: TraitData::class.java.getDeclaredConstructor(
                    TraitUtilityButtons::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TraitData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableTraitUtilityButtonsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
