/*
 * Converts OfficeRequest objects to and from JSON objects with Moshi, mapping fifteen snake_case
 * keys to constructor arguments. fromJson reads keys in any order through a name table and records
 * in a bitmask which keys it has seen. It then calls the constructor directly, or, when some keys
 * are missing, a reflective Kotlin default-argument constructor that fills the gaps. toJson writes
 * the same keys in a fixed order through the same three delegate adapters. The only state kept
 * between calls is the lazily found reflective constructor.
 */
package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OfficeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfficeRequest>() {

    /**
     * Key table for selectName, whose result is the index of the matched key. That order is the
     * contract with fromJson's branches: index 0 is uuid and 14 is deleted_at, so inserting or
     * reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "user_uuid", "user_first_name", "company_uuid",
        "building_uuid", "department", "date_requested",
        "arrival_time", "priority_id", "approval_status_id",
        "reason", "agreements", "created_at", "updated_at", "deleted_at"
    )

    /**
     * One nullable String adapter serves all twelve string fields; the field name passed here is
     * used only in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Boxed Integer adapter for priority_id and approval_status_id, so a JSON null can be held as
     * a null Int? rather than a primitive.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "priorityId")

    /**
     * Built from a parameterised List<String> type so each element of the agreements array is read
     * as a String.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "agreements"
        )

    @Volatile
    private var constructorRef: Constructor<OfficeRequest>? = null

    /**
     * Keys may come in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value. A key present with JSON null still counts as present, so its field gets the
     * delegate's null rather than the class default.
     */
    override fun fromJson(reader: JsonReader): OfficeRequest {
        var uuid: String? = null
        var userUuid: String? = null
        var userFirstName: String? = null
        var companyUuid: String? = null
        var buildingUuid: String? = null
        var department: String? = null
        var dateRequested: String? = null
        var arrivalTime: String? = null
        var priorityId: Int? = null
        var approvalStatusId: Int? = null
        var reason: String? = null
        var agreements: List<String>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null

        // Bit i stays set while key i is unseen; -1 marks all fifteen as absent. The
        // default-argument constructor reads this same bit layout to decide which parameters take
        // their defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip the name and its whole value, including nested objects or
                    // arrays, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // 0xfffffffe is every bit except the lowest. Each branch below clears the bit
                    // for its index; for example, index 8 uses 0xfffffeff to clear 0x100.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    userUuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    userFirstName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    companyUuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    buildingUuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    department = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    dateRequested = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    arrivalTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    priorityId = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    approvalStatusId = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    reason = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    agreements = stringListAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    deletedAt = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
            }
        }

        reader.endObject()

        // 0xffff8000 has the low 15 bits cleared, so every key was seen and no defaults are
        // needed. A body with only uuid and user_uuid leaves 0xfffffffc instead. The reflective
        // constructor then gets the 15 values plus the mask and a null marker, and its parameter
        // types must match the class exactly or getDeclaredConstructor throws.
        return if (mask == 0xffff8000.toInt()) {
            OfficeRequest(
                uuid,
                userUuid,
                userFirstName,
                companyUuid,
                buildingUuid,
                department,
                dateRequested,
                arrivalTime,
                priorityId,
                approvalStatusId,
                reason,
                agreements,
                createdAt,
                updatedAt,
                deletedAt
            )
        } else {
            (constructorRef ?: OfficeRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it })
                .newInstance(
                    uuid,
                    userUuid,
                    userFirstName,
                    companyUuid,
                    buildingUuid,
                    department,
                    dateRequested,
                    arrivalTime,
                    priorityId,
                    approvalStatusId,
                    reason,
                    agreements,
                    createdAt,
                    updatedAt,
                    deletedAt,
                    mask,
                    null
                )
        }
    }

    /**
     * A null OfficeRequest is rejected, so nullable output needs nullSafe(). Null properties still
     * pass through the delegates, and Moshi's writer drops those keys unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: OfficeRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("user_uuid")
        stringAdapter.toJson(writer, value.userUuid)

        writer.name("user_first_name")
        stringAdapter.toJson(writer, value.userFirstName)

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

        writer.name("approval_status_id")
        integerAdapter.toJson(writer, value.approvalStatusId)

        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)

        writer.name("agreements")
        stringListAdapter.toJson(writer, value.agreements)

        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)

        writer.name("deleted_at")
        stringAdapter.toJson(writer, value.deletedAt)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OfficeRequest)"
}
