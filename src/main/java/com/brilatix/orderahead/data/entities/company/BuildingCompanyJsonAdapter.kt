/*
 * Converts BuildingCompany to and from JSON with Moshi, one key per property. fromJson matches
 * each key against a fixed name table, reads the value with one of five shared per-type adapters,
 * and clears that key's bit in a 22-bit mask; unknown keys are skipped. When every key was seen,
 * it calls the primary constructor. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all 22
 * properties in the same fixed order.
 */
package com.brilatix.orderahead.data.entities.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All value adapters are resolved from the given Moshi once, at construction, and each instance is
 * then reused across calls.
 */
class BuildingCompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuildingCompany>() {

    @Volatile
    private var constructorRef: Constructor<BuildingCompany>? = null

    /**
     * selectName returns the index of the matched key in this list, or -1 when none matches. The
     * order here must therefore equal the branch numbers in fromJson and the bit positions in
     * mask0; for example, cutoff_time is index 15, branch 15 and bit 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_service_provider",
        "id",
        "uuid",
        "floor",
        "suite",
        "headquarters",
        "directions",
        "is_general_provider",
        "is_wellness_provider",
        "is_tenant",
        "is_vendor",
        "employee_count",
        "occupied_square_feet",
        "lease_renewal_date",
        "capacity",
        "cutoff_time",
        "created_at",
        "updated_at",
        "deleted_at",
        "company_id",
        "building_id",
        "business_sector_id")

    /**
     * One Boolean adapter serves all five flag properties. The boxed Boolean type lets a JSON null
     * come back as null rather than failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isServiceProvider")

    /**
     * id is read as a boxed Long, so values beyond the Int range are kept.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by uuid, created_at and updated_at, which all stay raw strings; no date parsing
     * happens here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Reads any JSON value into plain Kotlin values. With Moshi's standard object adapter, objects
     * become maps, arrays become lists and numbers become Double, so a numeric floor arrives as a
     * Double, not an Int.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "floor")

    /**
     * companyId and buildingId share this adapter. A JSON number that is not a whole value fitting
     * an Int makes the read fail.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "companyId")

    /**
     * Reads one JSON object. If a key appears twice, the later value overwrites the earlier one. A
     * key given with an explicit null still counts as present.
     */
    override fun fromJson(reader: JsonReader): BuildingCompany {
        var isServiceProvider: Boolean? = null
        var id: Long? = null
        var uuid: String? = null
        var floor: Any? = null
        var suite: Any? = null
        var headquarters: Boolean? = null
        var directions: Any? = null
        var isGeneralProvider: Boolean? = null
        var isWellnessProvider: Boolean? = null
        var isTenant: Boolean? = null
        var isVendor: Boolean? = null
        var employeeCount: Any? = null
        var occupiedSquareFeet: Any? = null
        var leaseRenewalDate: Any? = null
        var capacity: Any? = null
        var cutoffTime: Any? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: Any? = null
        var companyId: Int? = null
        var buildingId: Int? = null
        var businessSectorId: Any? = null
        // A cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        // mask0 starts as -1, with all 32 bits set, and each recognized key clears its own bit, so
        // bits 0 to 21 track which of the 22 parameters the JSON supplied. beginObject fails if
        // the next token is not an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isServiceProvider = booleanAdapter.fromJson(reader)
                    // Clearing bit 0 records that is_service_provider was read. (1 shl 0).inv() is
                    // all ones except bit 0, and each later branch does the same with its own
                    // index.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    floor = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    suite = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    headquarters = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    directions = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    isGeneralProvider = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    isWellnessProvider = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    isTenant = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    isVendor = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    employeeCount = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    occupiedSquareFeet = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    leaseRenewalDate = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    capacity = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    cutoffTime = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    deletedAt = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    companyId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    buildingId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    businessSectorId = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                else -> {
                    // An unknown key is dropped along with its whole value, including nested
                    // objects or arrays, so extra fields in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for the caller.
        reader.endObject()
        // 0xffc00000 has only the top 10 bits set, which means bits 0 to 21 were all cleared. If
        // id were missing, bit 1 would stay set and mask0 would be 0xffc00002, which takes the
        // else path.
        if (mask0 == 0xffc00000.toInt()) {
            // Every parameter was present, so the primary constructor is used directly
            return BuildingCompany(
                isServiceProvider = isServiceProvider,
                id = id,
                uuid = uuid,
                floor = floor,
                suite = suite,
                headquarters = headquarters,
                directions = directions,
                isGeneralProvider = isGeneralProvider,
                isWellnessProvider = isWellnessProvider,
                isTenant = isTenant,
                isVendor = isVendor,
                employeeCount = employeeCount,
                occupiedSquareFeet = occupiedSquareFeet,
                leaseRenewalDate = leaseRenewalDate,
                capacity = capacity,
                cutoffTime = cutoffTime,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                companyId = companyId,
                buildingId = buildingId,
                businessSectorId = businessSectorId
            )
        } else {
            // Missing parameters fall back to their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<BuildingCompany> = this.constructorRef
                ?: BuildingCompany::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Long::class.javaObjectType, String::class.java, Any::class.java, Any::class.java,
                    Boolean::class.javaObjectType, Any::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Any::class.java, Any::class.java, Any::class.java, Any::class.java, Any::class.java,
                    String::class.java, String::class.java, Any::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor order: the 22 values, then mask0 as the
            // primitive int, then null for the marker. Each bit still set tells the constructor to
            // use that property's default. That default is null for every BuildingCompany
            // property, so a missing key ends up null, just like an explicit null.
            return localConstructor.newInstance(
                isServiceProvider,
                id,
                uuid,
                floor,
                suite,
                headquarters,
                directions,
                isGeneralProvider,
                isWellnessProvider,
                isTenant,
                isVendor,
                employeeCount,
                occupiedSquareFeet,
                leaseRenewalDate,
                capacity,
                cutoffTime,
                createdAt,
                updatedAt,
                deletedAt,
                companyId,
                buildingId,
                businessSectorId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property in options order, nulls included. A JsonWriter without serializeNulls
     * drops the null entries from the output.
     */
    override fun toJson(writer: JsonWriter, value_: BuildingCompany?) {
        // A null BuildingCompany itself is rejected; wrapping this adapter with nullSafe() writes
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_service_provider")
        booleanAdapter.toJson(writer, value_.isServiceProvider)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("floor")
        anyAdapter.toJson(writer, value_.floor)
        writer.name("suite")
        anyAdapter.toJson(writer, value_.suite)
        writer.name("headquarters")
        booleanAdapter.toJson(writer, value_.headquarters)
        writer.name("directions")
        anyAdapter.toJson(writer, value_.directions)
        writer.name("is_general_provider")
        booleanAdapter.toJson(writer, value_.isGeneralProvider)
        writer.name("is_wellness_provider")
        booleanAdapter.toJson(writer, value_.isWellnessProvider)
        writer.name("is_tenant")
        booleanAdapter.toJson(writer, value_.isTenant)
        writer.name("is_vendor")
        booleanAdapter.toJson(writer, value_.isVendor)
        writer.name("employee_count")
        anyAdapter.toJson(writer, value_.employeeCount)
        writer.name("occupied_square_feet")
        anyAdapter.toJson(writer, value_.occupiedSquareFeet)
        writer.name("lease_renewal_date")
        anyAdapter.toJson(writer, value_.leaseRenewalDate)
        writer.name("capacity")
        anyAdapter.toJson(writer, value_.capacity)
        writer.name("cutoff_time")
        anyAdapter.toJson(writer, value_.cutoffTime)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        anyAdapter.toJson(writer, value_.deletedAt)
        writer.name("company_id")
        intAdapter.toJson(writer, value_.companyId)
        writer.name("building_id")
        intAdapter.toJson(writer, value_.buildingId)
        writer.name("business_sector_id")
        anyAdapter.toJson(writer, value_.businessSectorId)
        writer.endObject()
    }

    /**
     * The buffer size of 37 equals the length of the fixed label.
     */
    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(BuildingCompany)")
        }
    }
}
