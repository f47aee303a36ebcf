package com.brilatix.app.data.theme.assets

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A theme asset row, keyed by building uuid. */
@Entity(tableName = "theme_colors")
data class ThemeColorEntity(
    @PrimaryKey val key: String,
    val json: String
)
