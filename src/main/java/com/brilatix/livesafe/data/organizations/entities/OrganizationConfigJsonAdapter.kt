/*
 * Converts OrganizationConfig to and from JSON with one shared string adapter. fromJson walks the
 * object's names once, matching each by index against options, and builds the config after the
 * object closes; toJson writes the four keys in a fixed order. Reads never fail on absent, null or
 * unknown keys: the first two leave a property null, and unknown keys are skipped.
 */
package com.brilatix.livesafe.data.organizations.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationConfig>() {

    /**
     * selectName returns a key's position in this list, or -1, so this order must match the when
     * branches in fromJson; e.g. hours_display gives 2, which fills hoursDisplay.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone",
        "adapter",
        "hours_display",
        "on_call_emergency_phone"
    )

    /**
     * The last argument only labels the property in Moshi's error messages; the same adapter
     * serves all four keys.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): OrganizationConfig {
        reader.beginObject()

        var phone: String? = null
        var adapter: String? = null
        var hoursDisplay: String? = null
        var onCallEmergencyPhone: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phone = stringAdapter.fromJson(reader)
                1 -> adapter = stringAdapter.fromJson(reader)
                2 -> hoursDisplay = stringAdapter.fromJson(reader)
                3 -> onCallEmergencyPhone = stringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value, nested values included, are consumed before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return OrganizationConfig(
            phone = phone,
            adapter = adapter,
            hoursDisplay = hoursDisplay,
            onCallEmergencyPhone = onCallEmergencyPhone
        )
    }

    override fun toJson(writer: JsonWriter, value: OrganizationConfig?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("adapter")
        stringAdapter.toJson(writer, value.adapter)
        writer.name("hours_display")
        stringAdapter.toJson(writer, value.hoursDisplay)
        writer.name("on_call_emergency_phone")
        stringAdapter.toJson(writer, value.onCallEmergencyPhone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrganizationConfig)"
    }
}
