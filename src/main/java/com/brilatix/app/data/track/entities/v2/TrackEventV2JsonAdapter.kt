/*
 * Converts TrackEventV2 to and from a flat JSON object with eleven keys, plus a nested object for
 * "properties". fromJson reads the keys in any order and clears one bit per key read in mask0.
 * When all eleven keys are seen, it builds the event with the normal constructor. Otherwise it
 * passes the mask to Kotlin's default-arguments constructor, which it looks up by reflection once
 * and keeps in constructorRef. toJson writes every key in declaration order, and the "properties"
 * value goes through the TrackPropertiesV2 adapter.
 */
package com.brilatix.app.data.track.entities.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackEventV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackEventV2>() {
    /**
     * Position in this list is the index that selectName returns, and it must match both the when
     * branches and the bit numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "appUuid", "userUuid",
        "buildingUuid", "eventType", "userAgent", "timestamp", "appId", "appVersion", "appBrand",
        "properties")

    /**
     * This one adapter serves all nine string fields, not only "type".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null becomes a null timestamp and does not
     * fail.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    private val nullableTrackPropertiesV2Adapter: JsonAdapter<TrackPropertiesV2?> = moshi.adapter(TrackPropertiesV2::class.java, emptySet(), "properties")

    /**
     * Set lazily by the else branch of fromJson. It is volatile so the cached constructor is
     * visible across threads, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TrackEventV2>? = null

    override fun fromJson(reader: JsonReader): TrackEventV2 {
        var type: String? = null
        var appUuid: String? = null
        var userUuid: String? = null
        var buildingUuid: String? = null
        var eventType: String? = null
        var userAgent: String? = null
        var timestamp: Long? = null
        var appId: String? = null
        var appVersion: String? = null
        var appBrand: String? = null
        var properties: TrackPropertiesV2? = null
        // Bit i stands for options index i, so bits 0 through 10 are in use. A key that is
        // present, even with a null value, clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, and clearing the bit
            // again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    appUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    buildingUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    userAgent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    appBrand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    properties = nullableTrackPropertiesV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown names are consumed here and their values skipped, so extra keys are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has the low eleven bits cleared, so every key was read. With only "type" and
        // "timestamp" present, bits 0 and 6 are cleared, mask0 is 0xffffffbe, and the other nine
        // fields take their defaults.
        if (mask0 == 0xfffff800.toInt()) {
            return TrackEventV2(
                type = type,
                appUuid = appUuid,
                userUuid = userUuid,
                buildingUuid = buildingUuid,
                eventType = eventType,
                userAgent = userAgent,
                timestamp = timestamp,
                appId = appId,
                appVersion = appVersion,
                appBrand = appBrand,
                properties = properties,
            )
        } else {
            // The parameter types must follow the field order of TrackEventV2 exactly, including
            // the boxed Long, then the Int mask and the marker class. Adding or reordering fields
            // there means updating this list, newInstance and the bit masks together.
            val localConstructor = constructorRef
                ?: TrackEventV2::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Long::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, TrackPropertiesV2::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        constructorRef = it
                    }
            // The arguments go in field order, followed by the mask and a null marker.
            return localConstructor.newInstance(
                type,
                appUuid,
                userUuid,
                buildingUuid,
                eventType,
                userAgent,
                timestamp,
                appId,
                appVersion,
                appBrand,
                properties,
                mask0,
                null
            )
        }
    }

    /**
     * A null event throws. Nullable callers must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TrackEventV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are passed through as nulls. Whether they appear as JSON null or are dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("appUuid")
        nullableStringAdapter.toJson(writer, value.appUuid)
        writer.name("userUuid")
        nullableStringAdapter.toJson(writer, value.userUuid)
        writer.name("buildingUuid")
        nullableStringAdapter.toJson(writer, value.buildingUuid)
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value.eventType)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, value.userAgent)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value.timestamp)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("appBrand")
        nullableStringAdapter.toJson(writer, value.appBrand)
        writer.name("properties")
        nullableTrackPropertiesV2Adapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of "GeneratedJsonAdapter(TrackEventV2)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TrackEventV2")
            append(')')
        }
}
