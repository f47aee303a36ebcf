/*
 * Declares the Room database that stores theme color and logo tables together with user, profile,
 * settings, address, account and preference tables. It exposes a DAO accessor and a volatile
 * instance slot.
 */
package com.brilatix.app.data.userinfo.database

import androidx.room.Database
import com.brilatix.app.data.theme.entities.ThemeColorEntity
import com.brilatix.app.data.theme.entities.ThemeLogoEntity
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.userinfo.entities.AccountEntity
import com.brilatix.app.data.userinfo.entities.AddressEntity
import com.brilatix.app.data.userinfo.entities.PreferenceEntity
import com.brilatix.app.data.userinfo.entities.ProfileEntity
import com.brilatix.app.data.userinfo.entities.SettingsEntity
import com.brilatix.app.data.userinfo.entities.UserEntity
import com.brilatix.core.data.database.BaseRoomDatabase

/**
 * Database configuration for the user info database
 */
@Database(
    entities = [
        ThemeColorEntity::class,
        ThemeLogoEntity::class,
        UserEntity::class,
        ProfileEntity::class,
        SettingsEntity::class,
        AddressEntity::class,
        AccountEntity::class,
        PreferenceEntity::class],
    exportSchema = false,
    version = UserInfoDatabase.SCHEMA_VERSION)
abstract class UserInfoDatabase : BaseRoomDatabase() {

    /**
     * Room provides the implementation of this accessor for the entities listed above.
     */
    abstract fun userInfoDao(): UserInfoDao

    companion object {

        /**
         * Used as the Room schema version. Any change to the entities needs a different value
         * here, or Room rejects the existing database on open.
         */
        const val SCHEMA_VERSION = 1723656324

        /**
         * Marked volatile so a reference written by one thread is seen by others. This holder only
         * stores the instance and does not create it.
         */
        @Volatile
        var instance: UserInfoDatabase? = null
    }
}
