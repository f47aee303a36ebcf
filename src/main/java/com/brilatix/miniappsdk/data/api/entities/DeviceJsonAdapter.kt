/*
 * Reads and writes Device as a JSON object with six required, non-null string keys. fromJson fills
 * nullable locals as keys arrive in any order, rejects an explicit JSON null on the spot, and
 * skips unrecognized keys. Once the object is closed, it raises a missing-property error for the
 * first absent key in constructor order. toJson emits carrier, make, model, ver, os and osver in
 * that order, so the output order is fixed whatever order the input used.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * selectName returns the index in this list, and the when branches below rely on it; the ver
     * and osver keys map to locals named version and osVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carrier", "make", "model", "ver",
        "os", "osver")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "carrier")

    override fun fromJson(reader: JsonReader): Device {
        var carrier: String? = null
        var make: String? = null
        var model: String? = null
        var version: String? = null
        var os: String? = null
        var osVersion: String? = null

        reader.beginObject()
        while (reader.hasNext() == true) {
            when (reader.selectName(options)) {
                // A value of "carrier": null throws here, so a device with no carrier must still
                // send a string.
                0 -> carrier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("carrier", "carrier", reader)
                1 -> make = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("make", "make", reader)
                2 -> model = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "model", reader)
                3 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ver", "ver", reader)
                4 -> os = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("os", "os", reader)
                5 -> osVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osver", "osver", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so input holding only carrier and make
        // reports model as missing.
        return Device(
            carrier = carrier ?: throw Util.missingProperty("carrier", "carrier", reader),
            make = make ?: throw Util.missingProperty("make", "make", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader),
            ver = version ?: throw Util.missingProperty("ver", "ver", reader),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            osver = osVersion ?: throw Util.missingProperty("osver", "osver", reader)
        )
    }

    /**
     * A null Device is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carrier")
        stringAdapter.toJson(writer, value_.carrier)
        writer.name("make")
        stringAdapter.toJson(writer, value_.make)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("ver")
        stringAdapter.toJson(writer, value_.ver)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("osver")
        stringAdapter.toJson(writer, value_.osver)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Device)"
    }
}
