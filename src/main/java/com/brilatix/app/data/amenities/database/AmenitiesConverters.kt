/*
 * Room type converters that store a category's amenities list as one JSON column and read it back.
 */
package com.brilatix.app.data.amenities.database

import androidx.room.TypeConverter
import com.brilatix.app.data.amenities.entities.Amenity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** A category's amenities as one JSON column. */
class AmenitiesConverters {

    private val gson = Gson()

    @TypeConverter
    fun fromAmenities(amenities: List<Amenity>?): String? = amenities?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the List<Amenity> element type, so Gson builds Amenity objects. A null
     * column gives a null list.
     */
    @TypeConverter
    fun toAmenities(json: String?): List<Amenity>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<Amenity>>() {}.type) }
}
