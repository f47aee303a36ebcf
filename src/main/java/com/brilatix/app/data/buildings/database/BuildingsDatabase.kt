/*
 * Declares the Room database that holds cached buildings and their tags, and exposes BuildingDao
 * to reach them. exportSchema is off, so no schema file is written.
 */
package com.brilatix.app.data.buildings.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import com.brilatix.core.data.database.BaseRoomDatabase
import com.brilatix.app.data.buildings.database.dao.BuildingDao
import com.brilatix.app.data.buildings.database.entities.BuildingCacheEntity
import com.brilatix.app.data.buildings.database.entities.BuildingTagEntity

@StabilityInferred(parameters = 0)
@Database(entities = [BuildingCacheEntity::class, BuildingTagEntity::class], version = 1723656324, exportSchema = false)
abstract class BuildingsDatabase : BaseRoomDatabase() {
    companion object {
        @Volatile
        private var instance: BuildingsDatabase? = null
    }

    abstract fun buildingDao(): BuildingDao
}
