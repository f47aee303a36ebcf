/*
 * Declares the Room database that holds theme settings, colors, logos and fonts, and hands out its
 * DAO through one shared instance that callers assign.
 */
package com.brilatix.app.data.theme.database

import androidx.room.Database
import com.brilatix.app.data.theme.assets.ThemeColorEntity
import com.brilatix.app.data.theme.assets.ThemeLogoEntity
import com.brilatix.app.data.theme.database.dao.ThemeDao
import com.brilatix.app.data.theme.storage.ThemeFontEntity
import com.brilatix.app.data.theme.storage.ThemeSettingEntity
import com.brilatix.core.data.database.BaseRoomDatabase

@Database(
    entities = [ThemeSettingEntity::class, ThemeColorEntity::class,
        ThemeLogoEntity::class, ThemeFontEntity::class],
    version = 1723656324,
    exportSchema = false
)
abstract class ThemeDatabase: BaseRoomDatabase() {

    abstract fun themeDao(): ThemeDao

    companion object {
        /**
         * The instance must be assigned before its first read, or Kotlin throws
         * UninitializedPropertyAccessException; volatile makes the assignment visible to other
         * threads.
         */
        @Volatile
        lateinit var instance: ThemeDatabase
    }
}
