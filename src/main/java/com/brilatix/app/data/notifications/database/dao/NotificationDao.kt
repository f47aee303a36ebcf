/*
 * Room access to the notifications cache table: a row is read by its key, an insert replaces any
 * row with the same key, and the clear call empties the table.
 */
package com.brilatix.app.data.notifications.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilatix.app.data.notifications.database.entities.NotificationCacheEntity

@Dao
interface NotificationDao {

    /**
     * Returns null when no row has that key.
     */
    @Query("SELECT * FROM notifications WHERE `key` = :key")
    fun get(key: String): NotificationCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: NotificationCacheEntity)

    @Query("DELETE FROM notifications")
    fun clearNotificationsDatabase()
}
