package com.brilatix.app.data.buildings.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import com.brilatix.core.data.database.BaseRoomDatabase
import buildingdao.BuildingDao
import buildingentities.BuildingCacheEntity
import buildingentities.BuildingTagEntity

@StabilityInferred(parameters = 0)
@Database(entities = [BuildingCacheEntity::class, BuildingTagEntity::class], version = 1723656324, exportSchema = false)
abstract class BuildingsDatabase : BaseRoomDatabase() {
    companion object {
        @Volatile
        private var instance: BuildingsDatabase? = null
    }

    abstract fun buildingDao(): BuildingDao
}
