/*
 * Room database holding only the rk_storage table, at version 1 with no exported schema, reached
 * through RKStorageDao.
 */
package com.brilatix.app.data.rkstorage.database

import androidx.room.Database
import com.brilatix.app.data.rkstorage.database.dao.RKStorageDao
import com.brilatix.app.data.rkstorage.database.entities.RKStorageEntity
import com.brilatix.core.data.database.BaseRoomDatabase

@Database(entities = [RKStorageEntity::class], version = 1, exportSchema = false)
abstract class RKStorageDatabase : BaseRoomDatabase() {

    abstract fun rKStorageDao(): RKStorageDao
}
