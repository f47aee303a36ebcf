/*
 * Reads and writes AmenityCategory JSON for Moshi by mapping five keys onto properties through
 * three delegate adapters: one shared by the three strings, one for the weight and one for the
 * amenity list. fromJson records the keys it sees in a bit mask. When all five appear it calls the
 * plain constructor; otherwise it uses a cached reflective defaults constructor driven by that
 * mask. toJson writes the five keys in fixed order.
 */
package com.brilatix.app.data.amenities.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmenityCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmenityCategory>() {
    /**
     * The index in this list is what selectName returns, so the keys must stay in the same order
     * as the when branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_uuid",
        "category_name", "category_weight", "typename", "amenities")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "categoryWeight")

    /**
     * This adapter is built from a parameterized List<Amenity> type, so each element is read by
     * Moshi's adapter for Amenity.
     */
    private val amenityListAdapter: JsonAdapter<List<Amenity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Amenity::class.java), emptySet(),
        "amenities")

    @Volatile
    private var constructorRef: Constructor<AmenityCategory>? = null

    /**
     * 37 = 21 for the prefix + 15 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AmenityCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): AmenityCategory {
        var uuid: String? = null
        var name: String? = null
        var categoryWeight: Int? = null
        var typename: String? = null
        var amenities: List<Amenity>? = null
        // Bits 0 to 4 follow the options order. A key that is read clears its bit even when its
        // value is JSON null, so an explicit null overrides the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped, both its name and its value, so the reader stays
                    // on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    categoryWeight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    typename = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    amenities = amenityListAdapter.fromJson(reader)
                    // 0x00000010.inv() equals 0xffffffef, so this clears bit 4 just as the other
                    // branches do with hex literals.
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 all clear, meaning every field came from the JSON.
        if (mask == 0xffffffe0.toInt()) {
            return AmenityCategory(
                uuid = uuid,
                name = name,
                categoryWeight = categoryWeight,
                typename = typename,
                amenities = amenities
            )
        }
        // Missing fields: let the synthetic defaults constructor fill them from the bit mask
        val localConstructor: Constructor<AmenityCategory>? = constructorRef
        // Example: JSON with only category_uuid, category_name and category_weight leaves the mask
        // at 0xfffffff8, so typename and amenities take their declared null defaults.
        return if (localConstructor == null) {
            // The signature lists the five properties, then the Int mask and the marker type,
            // matching the arguments given to newInstance below. The raw List class is used
            // because generics are erased.
            val constructorSignature = arrayOf<Class<*>>(String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, List::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            AmenityCategory::class.java.getDeclaredConstructor(*constructorSignature).also {
                constructorRef = it
            }
        } else {
            localConstructor
        }.newInstance(
            uuid,
            name,
            categoryWeight,
            typename,
            amenities,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmenityCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("category_weight")
        nullableIntAdapter.toJson(writer, value_.categoryWeight)
        writer.name("typename")
        stringAdapter.toJson(writer, value_.typename)
        writer.name("amenities")
        amenityListAdapter.toJson(writer, value_.amenities)
        writer.endObject()
    }
}
