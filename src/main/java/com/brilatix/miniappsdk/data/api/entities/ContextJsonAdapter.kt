/*
 * Reads and writes Context as a JSON object of five string keys, all required and non-null.
 * fromJson collects each key into a nullable local and fails at once on an explicit JSON null.
 * After the object closes, it fails on the first key that was never seen, checked in constructor
 * order. toJson writes the five keys in a fixed order, and unknown keys on input are skipped.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextJsonAdapter(moshi: Moshi) : JsonAdapter<Context>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_uuid", "building_uuid",
        "app_uuid", "appver", "appwl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userUUID")

    override fun fromJson(reader: JsonReader): Context {
        var userUuid: String? = null
        var buildingUuid: String? = null
        var appUuid: String? = null
        var appVersion: String? = null
        var appWl: String? = null

        reader.beginObject()
        while (reader.hasNext() == true) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately, naming both the Kotlin property and the JSON
                // key, even if a later duplicate key would have held a string.
                0 -> userUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userUUID", "user_uuid", reader)
                1 -> buildingUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buildingUUID", "building_uuid", reader)
                2 -> appUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appUUID", "app_uuid", reader)
                3 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appver", "appver", reader)
                4 -> appWl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appwl", "appwl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is only detected here, so if both user_uuid and app_uuid are missing, the
        // error names userUUID, the first argument checked.
        return Context(
            userUUID = userUuid ?: throw Util.missingProperty("userUUID", "user_uuid", reader),
            buildingUUID = buildingUuid ?: throw Util.missingProperty("buildingUUID", "building_uuid", reader),
            appUUID = appUuid ?: throw Util.missingProperty("appUUID", "app_uuid", reader),
            appver = appVersion ?: throw Util.missingProperty("appver", "appver", reader),
            appwl = appWl ?: throw Util.missingProperty("appwl", "appwl", reader)
        )
    }

    /**
     * Writing null is rejected; callers that need null output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Context?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_uuid")
        stringAdapter.toJson(writer, value_.userUUID)
        writer.name("building_uuid")
        stringAdapter.toJson(writer, value_.buildingUUID)
        writer.name("app_uuid")
        stringAdapter.toJson(writer, value_.appUUID)
        writer.name("appver")
        stringAdapter.toJson(writer, value_.appver)
        writer.name("appwl")
        stringAdapter.toJson(writer, value_.appwl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Context)"
    }
}
