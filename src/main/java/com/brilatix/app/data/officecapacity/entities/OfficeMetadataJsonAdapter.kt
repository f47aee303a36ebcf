/*
 * Converts OfficeMetadata to and from a JSON object with the keys building_capacity and
 * approved_requests_count. fromJson reads each key through one nullable Int adapter and marks the
 * keys it sees in a bit mask. It uses that mask to pick the direct constructor or the
 * default-argument one, and toJson writes both keys back. The reflective constructor lookup is
 * cached between calls.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OfficeMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfficeMetadata>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "building_capacity",
        "approved_requests_count"
    )

    /**
     * Both properties are Int?, so this single adapter reads and writes each of them.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "buildingCapacity")

    @Volatile
    private var constructorRef: Constructor<OfficeMetadata>? = null

    override fun fromJson(reader: JsonReader): OfficeMetadata {
        var buildingCapacity: Int? = null
        var approvedRequestsCount: Int? = null
        reader.beginObject()
        // Reading building_capacity clears bit 0 and reading approved_requests_count clears bit 1;
        // unknown keys leave the mask alone.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    buildingCapacity = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    approvedRequestsCount = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys were present, so the direct constructor receives the parsed
        // values, including any nulls.
        if (mask == 0xfffffffc.toInt()) {
            return OfficeMetadata(
                buildingCapacity,
                approvedRequestsCount
            )
        } else {
            // With a key missing, for example when only building_capacity is given, the mask is
            // 0xfffffffe. Bit 1 stays set, so the constructor uses approvedRequestsCount's default
            // of null.
            val localConstructor: Constructor<OfficeMetadata> = this.constructorRef ?: OfficeMetadata::class.java.getDeclaredConstructor(Int::class.javaObjectType,
    
              Int::class.javaObjectType,
    
              Int::class.java, DefaultConstructorMarker::class.java).also{ this.constructorRef = it }
    
            return localConstructor.newInstance(
                buildingCapacity,
                approvedRequestsCount,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OfficeMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("building_capacity")
        integerAdapter.toJson(writer, value_.buildingCapacity)
        writer.name("approved_requests_count")
        integerAdapter.toJson(writer, value_.approvedRequestsCount)
        writer.endObject()
    }

    /**
     * 36 is exactly the 21 + 14 + 1 characters appended.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("OfficeMetadata").append(')')
        }
}
