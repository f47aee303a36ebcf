package com.brilatix.app.data.theme.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A theme asset row of the user info store, keyed by building uuid. */
@Entity(tableName = "user_theme_colors")
data class ThemeColorEntity(
    @PrimaryKey val key: String,
    val json: String
)
