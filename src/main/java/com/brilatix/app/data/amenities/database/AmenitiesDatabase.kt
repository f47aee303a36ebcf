/*
 * Room database holding only the amenity category table. Its converters let the amenities list
 * column be stored as JSON.
 */
package com.brilatix.app.data.amenities.database

import androidx.room.Database
import androidx.room.TypeConverters
import com.brilatix.app.data.amenities.database.entities.AmenityCategoryDb
import com.brilatix.core.data.database.BaseRoomDatabase
import db.AmenityDao

/**
 * Version 1 without an exported schema.
 */
@Database(entities = [AmenityCategoryDb::class], exportSchema = false, version = 1)
@TypeConverters(AmenitiesConverters::class)
abstract class AmenitiesDatabase : BaseRoomDatabase() {

    abstract fun amenityDao(): AmenityDao
}
