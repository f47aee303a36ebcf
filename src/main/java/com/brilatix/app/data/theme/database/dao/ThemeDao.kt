package com.brilatix.app.data.theme.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilatix.app.data.theme.storage.ThemeSettingEntity

/** The cached theme of each building: one row per building uuid holding the theme's API JSON. */
@Dao
interface ThemeDao {

    @Query("SELECT * FROM theme_settings WHERE `key` = :buildingUuid")
    fun getTheme(buildingUuid: String): ThemeSettingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTheme(theme: ThemeSettingEntity)

    @Query("DELETE FROM theme_settings")
    fun clearThemeDatabase()
}
