/*
 * Reads and writes AccessCodeResponseData as a JSON object with six optional keys. fromJson copies
 * each recognised key into a local variable and clears that key's bit in mask0. When all six keys
 * arrived it calls the constructor directly; otherwise it hands the mask to a cached reflective
 * constructor, so absent keys keep their null defaults. toJson always writes all six keys in a
 * fixed order, and metadata is delegated to the AccessMetadata adapter obtained from Moshi.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessCodeResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccessCodeResponseData>() {
    /**
     * Key index n selects branch n of fromJson and bit n of mask0, so the order here, the branches
     * and the mask constants must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "type",
        "expires_at",
        "metadata",
        "invitationCode",
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "value"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "expiresAt"
    )

    /**
     * Nested metadata objects are read and written by whatever adapter Moshi supplies for
     * AccessMetadata.
     */
    private val nullableAccessMetadataAdapter: JsonAdapter<AccessMetadata?> = moshi.adapter(
        AccessMetadata::class.java,
        emptySet(), "metadata"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    @Volatile
    private var constructorRef: Constructor<AccessCodeResponseData>? = null
    override fun fromJson(reader: JsonReader): AccessCodeResponseData {
        reader.beginObject()
        var value: String? = null
        var type: String? = null
        var expiresAt: Long? = null
        var metadata: AccessMetadata? = null
        var invitationCode: String? = null
        var id: Int? = null
        // All bits start set, and each key read clears its own bit, even when the JSON value is
        // null. Example: a body with only value and id clears bits 0 and 5, leaving 0xffffffde.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, both name and value, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiresAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    metadata = nullableAccessMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    invitationCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly the low six bits cleared, one per key, so this branch runs only
        // when every key was present. The 0xffffffde example instead goes the reflective way,
        // where bits 1 to 4 are still set, so type, expiresAt, metadata and invitationCode get
        // their null defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            AccessCodeResponseData(
                value = value,
                type = type,
                expiresAt = expiresAt,
                metadata = metadata,
                invitationCode = invitationCode,
                id = id
            )
        } else {
            val localConstructor: Constructor<AccessCodeResponseData> = this.constructorRef ?: run {
                // The six property types, then the int mask and the marker type, in exactly the
                // constructor's order; any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                val paramTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    AccessMetadata::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                AccessCodeResponseData::class.java.getDeclaredConstructor(*paramTypes)
                    .also { this.constructorRef = it }
            }
            // mask0 follows the six values, and the final null fills the marker slot.
            localConstructor.newInstance(
                value,
                type,
                expiresAt,
                metadata,
                invitationCode,
                id,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; wrap with nullSafe() for nullable output. Null properties are still
     * written through the nullable adapters rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value: AccessCodeResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("expires_at")
        nullableLongAdapter.toJson(writer, value.expiresAt)
        writer.name("metadata")
        nullableAccessMetadataAdapter.toJson(writer, value.metadata)
        writer.name("invitationCode")
        nullableStringAdapter.toJson(writer, value.invitationCode)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccessCodeResponseData)"
    }
}
