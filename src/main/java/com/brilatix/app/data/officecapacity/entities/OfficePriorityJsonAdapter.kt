/*
 * Turns OfficePriority into a four-key JSON object and back. fromJson walks the object's keys,
 * sends the id value through the Int adapter and the other three through the String adapter, and
 * notes each key seen as a cleared mask bit. A full set of keys goes straight to the constructor,
 * and any gap goes to the cached default-argument constructor. toJson writes every property in a
 * fixed order.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OfficePriorityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfficePriority>() {

    /**
     * The position of each name here is the branch number that selectName hands to the when in
     * fromJson.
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
    private var constructorRef: Constructor<OfficePriority>? = null

    override fun fromJson(reader: JsonReader): OfficePriority {
        var id: Int? = null
        var uuid: String? = null
        var description: String? = null
        var name: String? = null
        reader.beginObject()
        // The mask starts as all ones. Bits 0 to 3 are cleared as id, uuid, description and name
        // are read, and a duplicate key simply overwrites the earlier value.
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
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a mask of 0xfffffff0, meaning all four keys were seen, reaches the direct
        // constructor.
        if (mask == 0xfffffff0.toInt()) {
            return OfficePriority(
                id,
                uuid,
                description,
                name
            )
        } else {
            // Every OfficePriority parameter defaults to null, so a missing key ends up the same
            // as an explicit null. The reflective path is still taken here; for example, the mask
            // is 0xfffffff2 when only uuid is absent.
            val localConstructor: Constructor<OfficePriority> = this.constructorRef ?: OfficePriority::class.java.getDeclaredConstructor(Int::class.javaObjectType,
    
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

    override fun toJson(writer: JsonWriter, value_: OfficePriority?) {
        // Null input throws here; callers that need to write null must wrap the adapter with
        // nullSafe().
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
     * The buffer size 36 matches the 21 + 14 + 1 characters appended.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("OfficePriority").append(')')
        }
}
