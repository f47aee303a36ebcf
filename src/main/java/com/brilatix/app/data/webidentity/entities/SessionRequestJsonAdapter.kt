/*
 * Serializes SessionRequest as a JSON object with a "building_uuid" key and parses it back,
 * ignoring unrecognised keys. A mask bit records whether the key was seen, which selects either
 * the plain constructor or the reflective default-filling one.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionRequest>() {
    /**
     * The single entry means selectName returns 0 for "building_uuid" and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("building_uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "buildingUuid")

    /**
     * Stays null until a body without "building_uuid" is parsed; after that the looked-up
     * constructor is reused.
     */
    @Volatile
    private var constructorRef: Constructor<SessionRequest>? = null

    override fun fromJson(reader: JsonReader): SessionRequest? {
        var buildingUuid: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    buildingUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // For {"building_uuid":"b1"} the mask becomes 0xfffffffe and the value goes straight in.
        // For {} it stays -1, and the else branch lets the constructor apply the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return SessionRequest(
                buildingUuid = buildingUuid
            )
        } else {
            val localConstructor: Constructor<SessionRequest> = this.constructorRef ?:
            SessionRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask goes in as the int parameter and null as the marker argument.
            return localConstructor.newInstance(buildingUuid, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SessionRequest?) {
        if (value == null) {
            // A null request is rejected; use nullSafe() on this adapter to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The building_uuid name is always written; a null value is emitted or dropped according
        // to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("building_uuid")
        nullableStringAdapter.toJson(writer, value.buildingUuid)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SessionRequest)"
    }
}
