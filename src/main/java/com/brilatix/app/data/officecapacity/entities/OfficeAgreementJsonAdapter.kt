/*
 * Converts OfficeAgreement to and from JSON with Moshi, using the same scheme as the office
 * request adapter. One pass over the object reads known keys through shared delegates and clears
 * one mask bit per key, and unknown keys are skipped. If any key is missing, construction goes
 * through a reflected defaults constructor that is looked up once and cached. toJson writes the
 * four keys back in options order.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfficeAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<OfficeAgreement>() {

    /**
     * Positions 0 to 3 here are the selectName results that the when branches and mask bits 0x1 to
     * 0x8 depend on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "description", "is_required", "type")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Uses the boxed Boolean type to match the nullable isRequired property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRequired")

    @Volatile
    private var constructorRef: Constructor<OfficeAgreement>? = null

    override fun fromJson(reader: JsonReader): OfficeAgreement {
        var localVariableReader = reader
        localVariableReader.beginObject()
        var mask = -1
        var uuid: String? = null
        var description: String? = null
        var isRequired: Boolean? = null
        var type: String? = null

        while (localVariableReader.hasNext()) {
            when (localVariableReader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    isRequired = booleanAdapter.fromJson(localVariableReader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    type = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    localVariableReader.skipName()
                    localVariableReader.skipValue()
                }
            }
        }
        localVariableReader.endObject()
        // -16 is -1 with the four low bits cleared, so all four keys were read. If only
        // is_required is missing, the mask is -5 and the reflected path runs.
        return if (mask == -16) {
            OfficeAgreement(
                uuid = uuid,
                description = description,
                isRequired = isRequired,
                type = type
            )
        } else {
            // The constructor is looked up with the four values, an int mask and a marker passed
            // as null, then reused through the volatile field. Every default is null, so the
            // result matches the direct call.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: OfficeAgreement::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                uuid,
                description,
                isRequired,
                type,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OfficeAgreement?) {
        // A null value throws here, so writing a nullable agreement needs the adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("is_required")
        booleanAdapter.toJson(writer, value.isRequired)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfficeAgreement)"
}
