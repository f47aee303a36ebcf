package com.brilatix.app.data.theme.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A theme setting row, keyed by building uuid. */
@Entity(tableName = "theme_settings")
data class ThemeSettingEntity(
    @PrimaryKey val key: String,
    val json: String
)
