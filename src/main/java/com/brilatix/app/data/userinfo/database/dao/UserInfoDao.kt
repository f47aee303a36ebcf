/*
 * Gives Room access to the users and settings tables. The fixed keys are spliced into the query
 * strings at compile time, so getUser and the two building getters each read exactly one key.
 * getSetting reads any key, and every getter returns null when no row matches.
 */
package com.brilatix.app.data.userinfo.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilatix.app.data.userinfo.entities.SettingsEntity
import com.brilatix.app.data.userinfo.entities.UserEntity

/**
 * The signed-in user (one row, key [USER_KEY], the API JSON) and the building settings: the
 * selected building and the user's default building, under the keys of [SettingsEntity].
 */
@Dao
interface UserInfoDao {

    /**
     * String concatenation inside the annotation compiles only because USER_KEY is a const.
     * Turning it into a plain val would break compilation.
     */
    @Query("SELECT * FROM users WHERE `key` = '" + USER_KEY + "'")
    fun getUser(): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: UserEntity)

    /**
     * The settings json column holds the raw uuid string here, not a JSON document.
     */
    @Query("SELECT json FROM settings WHERE `key` = '" + SELECTED_BUILDING_UUID + "'")
    fun getSelectedBuildingUuid(): String?

    @Query("SELECT json FROM settings WHERE `key` = '" + DEFAULT_BUILDING_UUID + "'")
    fun getDefaultBuildingUuid(): String?

    @Query("SELECT json FROM settings WHERE `key` = :key")
    fun getSetting(key: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSetting(setting: SettingsEntity)

    @Query("DELETE FROM settings WHERE `key` = :key")
    fun deleteSetting(key: String)

    @Query("DELETE FROM users")
    fun clearUsers()

    @Query("DELETE FROM settings")
    fun clearSettings()

    /**
     * Runs clearUsers and then clearSettings. If the first delete throws, settings are left
     * untouched.
     */
    fun clearUserInfoDatabase() {
        clearUsers()
        clearSettings()
    }

    companion object {
        const val USER_KEY = "user"
        const val SELECTED_BUILDING_UUID = "selected_building_uuid"
        const val DEFAULT_BUILDING_UUID = "default_building_uuid"
    }
}
