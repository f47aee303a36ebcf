/*
 * Reads and writes DataAmenities JSON with Moshi, handling only the "amenities" key and skipping
 * any other. fromJson records in a bit mask whether that key was seen. If it was, it calls the
 * plain constructor; if not, it uses Kotlin's default-argument constructor, found by reflection
 * and cached in constructorRef. toJson always writes the key and hands the list to an adapter for
 * List<AmenityCategory>.
 */
package com.brilatix.app.data.amenities.entities

import java.lang.reflect.Constructor

internal class DataAmenitiesJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<DataAmenities>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DataAmenities>? = null

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("amenities")

    private val amenitiesAdapter: com.squareup.moshi.JsonAdapter<List<AmenityCategory>?> =
        moshi.adapter<List<AmenityCategory>?>(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java, AmenityCategory::class.java,
            ), emptySet(), "amenities",
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DataAmenities {
        var amenities: List<AmenityCategory>? = null
        // Starts with all bits set, and bit 0 is cleared when "amenities" is read, e.g. -1 and
        // 0xfffffffe gives -2, which selects the direct constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amenities = amenitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            DataAmenities(amenities)
        } else {
            val localConstructor = this.constructorRef ?: DataAmenities::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask still has bit 0 set here, which tells the constructor to use the
            // parameter's default instead of the passed value.
            localConstructor.newInstance(amenities, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: DataAmenities?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amenities")
        amenitiesAdapter.toJson(writer, value.amenities)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DataAmenities").append(')')
    }
}
