/*
 * Room access to the preferences cache table: get returns the row for a key or null, an insert
 * replaces any row with the same key, and the clear call empties the table.
 */
package com.brilatix.app.data.preferences.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilatix.app.data.preferences.database.entities.PreferenceCacheEntity

@Dao
interface PreferencesDao {

    @Query("SELECT * FROM preferences WHERE `key` = :key")
    fun get(key: String): PreferenceCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PreferenceCacheEntity)

    @Query("DELETE FROM preferences")
    fun clearPreferenceDatabase()
}
