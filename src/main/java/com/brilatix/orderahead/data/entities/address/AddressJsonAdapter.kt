/*
 * Converts Address objects to and from JSON objects for Moshi using the same 21 keys that Address
 * declares. fromJson matches each key against a prebuilt options table, decodes the value into a
 * local, and clears that field's bit in a mask; unknown keys are skipped. When the object ends, a
 * fully cleared mask leads to a direct constructor call; otherwise a cached synthetic constructor
 * receives the mask so Kotlin applies defaults for the keys that were missing. toJson writes every
 * key in one fixed order. One Long delegate and one String delegate do all value conversion.
 */
package com.brilatix.orderahead.data.entities.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches and the mask bit positions in fromJson; for example, "city" is index 7 and
     * clears bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "floor",
        "suite", "street_1", "street_2", "street_3", "city", "state", "admin_area_1", "admin_area_2",
        "postal_code", "country", "notes", "owner_type", "owner_id", "latitude", "longitude",
        "created_at", "updated_at", "deleted_at")

    /**
     * The boxed Long type lets a JSON null decode to a null id rather than fail as a primitive
     * would.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "id")

    /**
     * This single String adapter instance is shared by all 20 String fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "uuid")

    // Cached synthetic constructor that applies default values for absent fields
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Address {
        // Each local starts as null, so after the loop a null can mean either an absent key or an
        // explicit JSON null; only mask0 tells these apart.
        var id: Long? = null
        var uuid: String? = null
        var floor: String? = null
        var suite: String? = null
        var street1: String? = null
        var street2: String? = null
        var street3: String? = null
        var city: String? = null
        var state: String? = null
        var adminArea1: String? = null
        var adminArea2: String? = null
        var postalCode: String? = null
        var country: String? = null
        var notes: String? = null
        var ownerType: String? = null
        var ownerId: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        // Bit n is cleared once the n-th field has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 when the name is not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // Example: (1 shl 0).inv() is every bit except bit 0, so the AND clears only
                    // that bit. If the same key appears twice, the later value overwrites the
                    // earlier one and the bit simply stays cleared.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    floor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    suite = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    street1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    street2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    street3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    adminArea1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    adminArea2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    notes = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    ownerType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    ownerId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    latitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    longitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    deletedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                -1 -> {
                    // Both calls are needed: skipping only the name would leave the reader on the
                    // unknown value, and the next hasNext/selectName would misread it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constant has its low 21 bits clear and its high 11 bits set, so equality holds only
        // when all 21 keys were read. For example, if "city" is missing, bit 7 stays set, mask0 is
        // 0xffe00080, and the else branch runs.
        if (mask0 == 0xffe00000.toInt()) {
            return Address(id, uuid, floor, suite, street1, street2, street3, city, state, adminArea1, adminArea2, postalCode,
            country, notes, ownerType, ownerId, latitude, longitude, createdAt, updatedAt, deletedAt)
        } else {
            // The constructor is looked up by reflection: 21 field types, then an Int mask, then
            // the marker type. It is cached in the volatile field, and if two threads race, each
            // stores an equivalent Constructor.
            val localConstructor: Constructor<Address> = this.constructorRef
                ?: Address::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Any set bit in mask0 tells the constructor to use that parameter's declared default
            // instead of the passed value; the trailing null fills the marker parameter.
            return localConstructor.newInstance(id, uuid, floor, suite, street1, street2, street3, city, state,
                adminArea1, adminArea2, postalCode, country, notes, ownerType, ownerId, latitude, longitude,
                createdAt, updatedAt, deletedAt, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes all 21 names for any non-null Address; how null field values appear depends on the
     * delegate adapters and the writer's settings.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            // A null Address is rejected here rather than written as JSON null; wrapping this
            // adapter with nullSafe() handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Names are written in the same order as the options table, so output key order is fixed
        // regardless of which fields are set.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)

        writer.name("floor")
        stringAdapter.toJson(writer, value_.floor)

        writer.name("suite")
        stringAdapter.toJson(writer, value_.suite)

        writer.name("street_1")
        stringAdapter.toJson(writer, value_.street1)

        writer.name("street_2")
        stringAdapter.toJson(writer, value_.street2)

        writer.name("street_3")
        stringAdapter.toJson(writer, value_.street3)

        writer.name("city")
        stringAdapter.toJson(writer, value_.city)

        writer.name("state")
        stringAdapter.toJson(writer, value_.state)

        writer.name("admin_area_1")
        stringAdapter.toJson(writer, value_.adminArea1)

        writer.name("admin_area_2")
        stringAdapter.toJson(writer, value_.adminArea2)

        writer.name("postal_code")
        stringAdapter.toJson(writer, value_.postalCode)

        writer.name("country")
        stringAdapter.toJson(writer, value_.country)

        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)

        writer.name("owner_type")
        stringAdapter.toJson(writer, value_.ownerType)

        writer.name("owner_id")
        stringAdapter.toJson(writer, value_.ownerId)

        writer.name("latitude")
        stringAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        stringAdapter.toJson(writer, value_.longitude)

        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)

        writer.name("deleted_at")
        stringAdapter.toJson(writer, value_.deletedAt)

        // Only the object is closed here; flushing or closing the underlying sink is left to the
        // caller.
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 29 is exactly the length of "GeneratedJsonAdapter(Address)": 21
        // characters for the prefix, 7 for the class name, and 1 for the closing parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Address")
            append(')')
        }
    }
}
