/*
 * A Room database with the single UtilityButtonEntity table, reached through utilityButtonDao and
 * using UtilityButtonConverters for column types.
 */
package com.brilatix.app.data.traits.database

import androidx.room.Database
import androidx.room.TypeConverters
import com.brilatix.core.data.database.BaseRoomDatabase
import converter.UtilityButtonConverters
import dao.UtilityButtonDao
import entity.UtilityButtonEntity

/**
 * With exportSchema false, Room writes no schema file for this version.
 */
@Database(entities = [UtilityButtonEntity::class], version = 1723656324, exportSchema = false)
@TypeConverters(UtilityButtonConverters::class)
abstract class UtilityButtonsDatabase : BaseRoomDatabase() {

    abstract fun utilityButtonDao(): UtilityButtonDao

    companion object {
        @Volatile
        private var instance: UtilityButtonsDatabase? = null
    }
}
