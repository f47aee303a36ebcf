/*
 * Room access to the rk_storage table: get returns the row for a key or null, insert replaces any
 * row with the same key, and the clear call deletes every row.
 */
package com.brilatix.app.data.rkstorage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilatix.app.data.rkstorage.database.entities.RKStorageEntity

@Dao
interface RKStorageDao {

    @Query("SELECT * FROM rk_storage WHERE `key` = :key")
    fun get(key: String): RKStorageEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RKStorageEntity)

    @Query("DELETE FROM rk_storage")
    fun clearRKStorageDatabase()
}
