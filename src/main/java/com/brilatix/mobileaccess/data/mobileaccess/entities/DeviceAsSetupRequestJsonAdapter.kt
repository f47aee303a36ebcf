/*
 * Reads and writes DeviceAsSetupRequest as a JSON object with the single key "credential_id",
 * whose value may be any JSON type. The property has no default, so there is no mask or reflective
 * constructor, and an absent key leaves credentialId null.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceAsSetupRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceAsSetupRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("credential_id")

    /**
     * Moshi's adapter for Any reads any value into plain types, so a JSON number arrives as a
     * Double (42 becomes 42.0). When writing, it chooses an adapter by the value's runtime class.
     */
    private val credentialIdAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "credentialId")

    override fun fromJson(reader: JsonReader): DeviceAsSetupRequest {
        reader.beginObject()
        var credentialId: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1  -> {
                     reader.skipName()
                     reader.skipValue()
                 }

                0 -> {
                    credentialId = credentialIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return DeviceAsSetupRequest(
            credentialId = credentialId,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceAsSetupRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("credential_id")
        credentialIdAdapter.toJson(writer, value.credentialId)
        writer.endObject()
    }

    /**
     * 42 = 21 + 20 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeviceAsSetupRequest").append(')')
    }
}
