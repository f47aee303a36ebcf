package com.brilatix.app.data.preferences.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached row: the API JSON under its key. */
@Entity(tableName = "preferences")
data class PreferenceCacheEntity(
    @PrimaryKey val key: String,
    val json: String
)
