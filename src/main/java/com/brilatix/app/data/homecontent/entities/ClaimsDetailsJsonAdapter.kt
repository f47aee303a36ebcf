/*
 * Reads and writes ClaimsDetails as a JSON object with four named keys. fromJson matches each key
 * by its index in options, decodes the value with a shared nullable adapter, and clears one bit of
 * mask0 per key seen. When all four keys were seen it calls the primary constructor; otherwise it
 * hands the mask to the Kotlin defaults constructor, which it finds by reflection once and then
 * caches. toJson writes all four keys in the same order as options.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import enums.ClaimStatus
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ClaimsDetails].
 */
class ClaimsDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimsDetails>() {

    @Volatile
    private var constructorRef: Constructor<ClaimsDetails>? = null

    /**
     * The key order here fixes the indexes matched in fromJson: 0 count, 1 user_count, 2 status, 3
     * is_claimable.
     */
    private val options = JsonReader.Options.of(
        "count",
        "user_count",
        "status",
        "is_claimable",
    )
    /**
     * One Int adapter is shared by count and user_count.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")
    private val statusAdapter = moshi.adapter<ClaimStatus?>(ClaimStatus::class.java, emptySet(), "status")
    private val boolAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isClaimable")

    override fun fromJson(reader: JsonReader): ClaimsDetails {
        var count: Int? = null
        var userCount: Int? = null
        var status: ClaimStatus? = null
        var isClaimable: Boolean? = null
        // Each cleared bit marks a field that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is decoded to null here and still clears the bit, so the key
                    // counts as present and the default is not used.
                    count = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    userCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    status = statusAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    isClaimable = boolAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // An index of -1 means an unknown key; its name and value are skipped so extra
                    // keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is ...11110000, with all four low bits cleared, so every key was present. Example:
        // JSON with only count and status gives -1 & ~1 & ~4 = -6, with bits 1 and 3 still set, so
        // it takes the reflective path below.
        if (mask0 == -16) {
            return ClaimsDetails(
                count = count,
                userCount = userCount,
                status = status,
                isClaimable = isClaimable,
            )
        }
        // Missing fields are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<ClaimsDetails> = this.constructorRef
            ?: ClaimsDetails::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                ClaimStatus::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The set bits in mask0 tell the defaults constructor which parameters to replace with
        // their declared defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(count, userCount, status, isClaimable, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ClaimsDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("user_count")
        intAdapter.toJson(writer, value.userCount)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("is_claimable")
        boolAdapter.toJson(writer, value.isClaimable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClaimsDetails)"
}
