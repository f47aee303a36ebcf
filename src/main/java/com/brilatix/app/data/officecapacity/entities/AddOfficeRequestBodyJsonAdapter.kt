/*
 * Converts AddOfficeRequestBody to and from JSON with Moshi. fromJson walks the object once,
 * matches keys against a fixed options list and reads each value through a shared per-type
 * delegate adapter, while a bitmask records which keys appeared. When every key appeared, the data
 * class constructor is called directly; otherwise a reflected defaults constructor is looked up
 * once, cached in a volatile field and passed the mask. toJson writes all eight keys in a fixed
 * order through the same delegates.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddOfficeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddOfficeRequestBody>() {

    /**
     * The index of each name here is what selectName returns, and the when branches and mask bits
     * in fromJson depend on this order. Reordering these entries without changing the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "company_uuid",
            "building_uuid",
            "department",
            "date_requested",
            "arrival_time",
            "priority_id",
            "reason",
            "agreements"
        )

    /**
     * One String delegate is shared by all six string fields. The trailing name is only the
     * property label Moshi uses in its messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyUuid")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "priorityId")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "agreements"
        )

    /**
     * Caches the reflected defaults constructor. It is volatile so a reference set on one thread
     * is seen by others; if two threads race, both look it up and the later write replaces the
     * earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<AddOfficeRequestBody>? = null

    override fun fromJson(reader: JsonReader): AddOfficeRequestBody {
        var localVariableReader = reader
        localVariableReader.beginObject()
        // Starts with all bits set. Each key read clears its own bit, from 0x1 for company_uuid up
        // to 0x80 for agreements, so a bit still set means the key was absent and that parameter
        // should take its default.
        var mask = -1
        var companyUuid: String? = null
        var buildingUuid: String? = null
        var department: String? = null
        var dateRequested: String? = null
        var arrivalTime: String? = null
        var priorityId: Int? = null
        var reason: String? = null
        var agreements: List<String>? = null

        while (localVariableReader.hasNext()) {
            when (localVariableReader.selectName(options)) {
                0 -> {
                    companyUuid = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    buildingUuid = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    department = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    dateRequested = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    arrivalTime = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    priorityId = integerAdapter.fromJson(localVariableReader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    reason = stringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    agreements = listOfStringAdapter.fromJson(localVariableReader)
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    // selectName gives -1 for an unknown key. Both the name and its whole value
                    // are skipped, so extra fields in the JSON do not stop parsing.
                    localVariableReader.skipName()
                    localVariableReader.skipValue()
                }
            }
        }
        localVariableReader.endObject()
        // -256 is -1 with the low eight bits cleared, which means all eight keys were present. If
        // only company_uuid and reason appear, the mask is -1 with bits 0x1 and 0x40 cleared,
        // which is -66, so the reflected branch runs.
        return if (mask == -256) {
            AddOfficeRequestBody(
                companyUuid = companyUuid,
                buildingUuid = buildingUuid,
                department = department,
                dateRequested = dateRequested,
                arrivalTime = arrivalTime,
                priorityId = priorityId,
                reason = reason,
                agreements = agreements
            )
        } else {
            // This Kotlin defaults overload takes the eight values, the mask as an int and a
            // marker passed as null. For each set bit, the constructor uses the declared default
            // instead of the passed value. Every default here is null, so both branches end with
            // the same field values.
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: AddOfficeRequestBody::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                companyUuid,
                buildingUuid,
                department,
                dateRequested,
                arrivalTime,
                priorityId,
                reason,
                agreements,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddOfficeRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written every time. Whether a null field actually appears in the
        // output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("company_uuid")
        stringAdapter.toJson(writer, value.companyUuid)
        writer.name("building_uuid")
        stringAdapter.toJson(writer, value.buildingUuid)
        writer.name("department")
        stringAdapter.toJson(writer, value.department)
        writer.name("date_requested")
        stringAdapter.toJson(writer, value.dateRequested)
        writer.name("arrival_time")
        stringAdapter.toJson(writer, value.arrivalTime)
        writer.name("priority_id")
        integerAdapter.toJson(writer, value.priorityId)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("agreements")
        listOfStringAdapter.toJson(writer, value.agreements)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddOfficeRequestBody)"
}
