/*
 * Reads and writes OfficeApprovalStatus as a JSON object keyed id, uuid, description and name.
 * fromJson sends each known key through the shared Int or String adapter and records in a bit mask
 * which keys appeared. It then uses that mask to choose between the plain constructor and Kotlin's
 * default-argument constructor. toJson writes all four properties in a fixed order, and the only
 * state kept between calls is the cached constructor.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OfficeApprovalStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfficeApprovalStatus>() {

    /**
     * selectName returns the index in this list, so the order of these names decides which
     * when-branch in fromJson fills which property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "description",
        "name"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<OfficeApprovalStatus>? = null

    override fun fromJson(reader: JsonReader): OfficeApprovalStatus {
        var id: Int? = null
        var uuid: String? = null
        var description: String? = null
        var name: String? = null
        reader.beginObject()
        // All bits start set, and each key read clears its own bit: id clears bit 0, uuid bit 1,
        // description bit 2 and name bit 3. A repeated key overwrites the value and clears the
        // same bit again.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Keys outside options make selectName return -1; the name and its value are
                    // skipped, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four keys were present, and an explicit JSON
        // null still counts as present.
        if (mask == 0xfffffff0.toInt()) {
            return OfficeApprovalStatus(
                id,
                uuid,
                description,
                name
            )
        } else {
            // This constructor takes the mask as an extra Int, where a set bit means use that
            // parameter's default. For example, JSON with only id and name leaves the mask at
            // 0xfffffff6, so uuid and description get their declared defaults.
            val localConstructor: Constructor<OfficeApprovalStatus> = this.constructorRef ?: OfficeApprovalStatus::class.java.getDeclaredConstructor(Int::class.javaObjectType,
    
              String::class.java,
    
              String::class.java,
    
              String::class.java,
  
              Int::class.java, DefaultConstructorMarker::class.java).also{ this.constructorRef = it }
    
            return localConstructor.newInstance(
                id,
                uuid,
                description,
                name,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OfficeApprovalStatus?) {
        // A null value is rejected rather than written; wrapping the adapter with nullSafe() is
        // the way to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly the 21 + 20 + 1 characters appended.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("OfficeApprovalStatus").append(')')
        }
}
