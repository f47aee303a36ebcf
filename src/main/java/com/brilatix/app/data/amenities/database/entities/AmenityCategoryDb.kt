package com.brilatix.app.data.amenities.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brilatix.app.data.amenities.entities.Amenity

/** A cached amenity category; [position] keeps the order the backend gave. */
@Entity(tableName = "amenity_categories")
data class AmenityCategoryDb(
    @PrimaryKey
    val position: Int,
    val uuid: String?,
    val name: String?,
    val categoryWeight: Int?,
    val typename: String?,
    val amenities: List<Amenity>?
)
