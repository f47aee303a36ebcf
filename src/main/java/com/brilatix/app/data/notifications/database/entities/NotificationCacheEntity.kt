package com.brilatix.app.data.notifications.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached row: the API JSON under its key. */
@Entity(tableName = "notifications")
data class NotificationCacheEntity(
    @PrimaryKey val key: String,
    val json: String
)
