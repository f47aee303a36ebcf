package com.brilatix.app.data.rkstorage.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached row: the API JSON under its key. */
@Entity(tableName = "rk_storage")
data class RKStorageEntity(
    @PrimaryKey val key: String,
    val json: String
)
