/*
 * Converts Country to and from a JSON object with keys id, name, code and currency_type. It uses a
 * nullable Int adapter for id and one shared nullable String adapter for the other three. fromJson
 * reads keys in any order, skips unknown ones and clears one mask bit per property seen, then
 * chooses a constructor from the final mask. toJson writes the four keys in declaration order.
 */
package com.brilatix.orderahead.data.entities.country

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Country>() {
    /**
     * selectName returns the position in this list, so this order must match the when branches and
     * mask bits in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "code",
        "currency_type"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Holds the defaults-aware constructor after its first reflective lookup; volatile so other
     * threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<Country>? = null
    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Country").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Country? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var code: String? = null
        var currencyType: String? = null
        // A bit that stays set marks a property missing from the JSON, which then takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // Bit 2 belongs to code and is cleared even when the JSON value is null, so an
                    // explicit null is kept rather than defaulted; a repeated key overwrites the
                    // earlier value.
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    currencyType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xfffffff0.toInt()) {
            return Country(
                id = id,
                name = name,
                code = code,
                currencyType = currencyType
            )
        } else {
            // The trailing Int mask and marker parameters tell this constructor which arguments
            // take their declared defaults; the marker is passed as null.
            val constructor = constructorRef ?: Country::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return constructor.newInstance(
                id,
                name,
                code,
                currencyType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Country?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("currency_type")
        nullableStringAdapter.toJson(writer, value_.currencyType)
        writer.endObject()
    }
}
