/*
 * Converts Trait to and from JSON with Moshi, using one adapter per property type taken from the
 * Moshi instance passed in. fromJson walks the object's keys against a fixed name table, stores
 * each value in a local and clears that parameter's bit in a mask. It then requires uuid and
 * builds Trait through the primary constructor when every key was present. Otherwise it uses
 * Kotlin's default-argument constructor, found by reflection and cached. toJson writes all
 * eighteen keys in the table's order. Neither method accepts a null Trait; callers wrap the
 * adapter with nullSafe for that.
 */
package com.brilatix.app.data.traits.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TraitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Trait>() {

    /**
     * selectName returns the index of a matching name in this table or -1. The order here must
     * therefore stay aligned with the when branches and mask bits in fromJson: index n clears bit
     * n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "type", "name", "url", "icon", "text",
        "_type", "modal", "order", "route", "vertical", "max_version", "min_version", "utility_name",
        "app_instance_uuid", "company_types", "available_tabs", "header_title"
    )

    /**
     * Both this adapter and stringAdapter are looked up for String. fromJson treats a null from
     * this one as an error, while nulls from stringAdapter are stored.
     */
    private val uuidStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Looked up with the boxed Java type, so a JSON null reads as null rather than failing the way
     * a primitive read would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "modal")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "companyNames")

    @Volatile
    private var constructorRef: Constructor<Trait>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Trait)"

    override fun fromJson(reader: JsonReader): Trait {
        var uuid: String? = null
        var type: String? = null
        var name: String? = null
        var url: String? = null
        var icon: String? = null
        var text: String? = null
        var entryType: String? = null
        var modal: Boolean? = null
        var order: Int? = null
        var route: String? = null
        var vertical: String? = null
        var maxVersion: String? = null
        var minVersion: String? = null
        var utilityName: String? = null
        var appInstanceUuid: String? = null
        var companyNames: List<String>? = null
        var availableTabs: List<String>? = null
        var headerTitle: String? = null
        // Bit n stands for the nth constructor parameter, and a set bit means use the default. Bit
        // 0 belongs to uuid, which has no default and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for uuid throws JsonDataException at once rather than waiting for
                // the missing-key check below.
                0 -> uuid = uuidStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)

                1 -> {
                    // An explicit JSON null is stored and still clears bit 1, so type ends up
                    // null, not the empty-string default. The same holds for every optional key
                    // below.
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    entryType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    modal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    route = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    vertical = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    maxVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    minVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    utilityName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    appInstanceUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    // company_types is read into companyNames. A repeated key overwrites the
                    // earlier value and leaves the bit cleared.
                    companyNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    availableTabs = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    headerTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing uuid throws JsonDataException naming both the property and the JSON key, after
        // the whole object has been consumed.
        val uuidValue = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        // 0xFFFC0001 has bits 1 to 17 cleared and bit 0 plus the unused high bits set, meaning all
        // seventeen optional keys were present. Example: JSON with only uuid and name clears just
        // bit 2, giving 0xFFFFFFFB. The constructor below then fills type with an empty string and
        // order with 0.
        return if (mask0 == 0xFFFC0001.toInt()) {
            Trait(
                uuid = uuidValue,
                type = type,
                name = name,
                url = url,
                icon = icon,
                text = text,
                _type = entryType,
                modal = modal,
                order = order,
                route = route,
                vertical = vertical,
                maxVersion = maxVersion,
                minVersion = minVersion,
                utilityName = utilityName,
                appInstanceUuid = appInstanceUuid,
                companyNames = companyNames,
                availableTabs = availableTabs,
                headerTitle = headerTitle
            )
        } else {
            // Parameter types must match Trait's eighteen properties in declaration order,
            // followed by one int mask and the DefaultConstructorMarker. The mask has room for up
            // to 32 parameters, and null is passed for the marker.
            val localConstructor: Constructor<Trait> = this.constructorRef ?: Trait::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                uuidValue,
                type,
                name,
                url,
                icon,
                text,
                entryType,
                modal,
                order,
                route,
                vertical,
                maxVersion,
                minVersion,
                utilityName,
                appInstanceUuid,
                companyNames,
                availableTabs,
                headerTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Trait?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        // Every key is written, including nulls from optional properties; whether a null pair
        // appears depends on the writer's serializeNulls setting. Key spelling here must match the
        // name table so the output reads back.
        writer.beginObject()
        writer.name("uuid")
        uuidStringAdapter.toJson(writer, value_.uuid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("modal")
        nullableBooleanAdapter.toJson(writer, value_.modal)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("route")
        stringAdapter.toJson(writer, value_.route)
        writer.name("vertical")
        stringAdapter.toJson(writer, value_.vertical)
        writer.name("max_version")
        stringAdapter.toJson(writer, value_.maxVersion)
        writer.name("min_version")
        stringAdapter.toJson(writer, value_.minVersion)
        writer.name("utility_name")
        stringAdapter.toJson(writer, value_.utilityName)
        writer.name("app_instance_uuid")
        stringAdapter.toJson(writer, value_.appInstanceUuid)
        writer.name("company_types")
        nullableListOfStringAdapter.toJson(writer, value_.companyNames)
        writer.name("available_tabs")
        nullableListOfStringAdapter.toJson(writer, value_.availableTabs)
        writer.name("header_title")
        stringAdapter.toJson(writer, value_.headerTitle)
        writer.endObject()
    }
}
