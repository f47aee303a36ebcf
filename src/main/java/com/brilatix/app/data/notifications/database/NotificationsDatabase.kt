/*
 * Room database holding only the notifications cache table, at version 1 with no exported schema,
 * reached through NotificationDao.
 */
package com.brilatix.app.data.notifications.database

import androidx.room.Database
import com.brilatix.app.data.notifications.database.dao.NotificationDao
import com.brilatix.app.data.notifications.database.entities.NotificationCacheEntity
import com.brilatix.core.data.database.BaseRoomDatabase

@Database(entities = [NotificationCacheEntity::class], version = 1, exportSchema = false)
abstract class NotificationsDatabase : BaseRoomDatabase() {

    abstract fun notificationDao(): NotificationDao
}
