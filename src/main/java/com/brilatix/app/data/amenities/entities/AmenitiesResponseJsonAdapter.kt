/*
 * Reads and writes AmenitiesResponse JSON for Moshi by mapping the keys data, total, count and
 * paging to properties through delegate adapters built once per adapter instance. fromJson walks
 * the object and records the keys it sees in a bit mask. When all four keys appear it calls the
 * plain constructor; otherwise it uses a cached reflective defaults constructor. toJson writes the
 * four keys in fixed order.
 */
package com.brilatix.app.data.amenities.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmenitiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmenitiesResponse>() {
    /**
     * The index of each key here is what selectName returns, so this order must match the when
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "count",
        "paging")

    private val dataAdapter: JsonAdapter<DataAmenities?> = moshi.adapter(DataAmenities::class.java,
        emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    private val pagingAdapter: JsonAdapter<AmenityPaging?> = moshi.adapter(AmenityPaging::class.java,
        emptySet(), "paging")

    /**
     * The defaults constructor is found by reflection on the first incomplete object and then
     * reused; volatile makes a reference stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<AmenitiesResponse>? = null

    /**
     * Capacity 39 is the exact result length: 21 for the prefix, 17 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AmenitiesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AmenitiesResponse {
        var data: DataAmenities? = null
        var total: Int? = null
        var count: Int? = null
        var paging: AmenityPaging? = null
        // Every bit starts set, and each key read clears its own bit (data 0, total 1, count 2,
        // paging 3), so bits still set mark absent keys. A repeated key overwrites the earlier
        // value and leaves the mask unchanged.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    paging = pagingAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has only the low four bits clear, meaning every key was present and no
        // default is needed.
        if (mask == 0xfffffff0.toInt()) {
            return AmenitiesResponse(
                data = data,
                total =total,
                count = count,
                paging = paging
            )
        }
        // Missing fields: let the synthetic defaults constructor fill them from the bit mask
        val localConstructor: Constructor<AmenitiesResponse>? = constructorRef
        // Example: JSON with only data and total leaves the mask at 0xfffffffc, so bits 2 and 3
        // make the defaults constructor give count and paging their declared null. The trailing
        // null fills the marker parameter.
        return if (localConstructor == null) {
            AmenitiesResponse::class.java.getDeclaredConstructor(DataAmenities::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType,
                AmenityPaging::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        } else {
            localConstructor
        }.newInstance(
            data,
            total,
            count,
            paging,
            mask,
            null
        )
    }

    /**
     * A key is written for every property, even a null one; whether a null value appears depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AmenitiesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("paging")
        pagingAdapter.toJson(writer, value_.paging)
        writer.endObject()
    }
}
