/*
 * Converts InitDataResponseCompany to and from a two-key JSON object, uuid and name, using one
 * shared String adapter for both. Reading records which keys appeared in a bit mask. It then
 * builds the object directly when both keys are present, or through the Kotlin defaults
 * constructor otherwise. Writing emits both keys in that order.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class InitDataResponseCompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitDataResponseCompany>() {
    /**
     * Index 0 is uuid and index 1 is name, and these indices match the cases and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<InitDataResponseCompany>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("InitDataResponseCompany").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InitDataResponseCompany? {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        // Bits start set and each key read clears its bit. Unknown keys are skipped without
        // touching the mask.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are clear. With only uuid present the mask stays
        // 0xfffffffe, and bit 1 makes the defaults constructor give name its declared null
        // default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            InitDataResponseCompany(uuid, name)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InitDataResponseCompany> =
                this.constructorRef ?:
                InitDataResponseCompany::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    // Stored so the reflective lookup happens once per adapter instance, apart
                    // from concurrent first calls.
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                uuid,
                name,
                mask0,
                null as DefaultConstructorMarker?)
        }
    }

    /**
     * Rejects null instead of writing it; to accept null, wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: InitDataResponseCompany?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
