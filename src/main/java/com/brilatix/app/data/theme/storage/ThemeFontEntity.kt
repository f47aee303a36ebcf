package com.brilatix.app.data.theme.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A theme font row, keyed by building uuid and role. */
@Entity(tableName = "theme_fonts")
data class ThemeFontEntity(
    @PrimaryKey val key: String,
    val json: String
)
