/*
 * Room database holding only the preferences cache table, at version 1 with no exported schema,
 * reached through PreferencesDao.
 */
package com.brilatix.app.data.preferences.database

import androidx.room.Database
import com.brilatix.app.data.preferences.database.dao.PreferencesDao
import com.brilatix.app.data.preferences.database.entities.PreferenceCacheEntity
import com.brilatix.core.data.database.BaseRoomDatabase

@Database(entities = [PreferenceCacheEntity::class], version = 1, exportSchema = false)
abstract class PreferencesDatabase : BaseRoomDatabase() {

    abstract fun preferencesDao(): PreferencesDao
}
