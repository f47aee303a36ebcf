/*
 * Room database with a single CredentialGroupEntity table; its columns are converted through
 * DatabaseTypeConverters, and Room implements the abstract credentialGroupDao accessor.
 */
package com.brilatix.mobileaccess.data.mobileaccess.database

import androidx.room.Database
import androidx.room.TypeConverters
import com.brilatix.core.data.database.BaseRoomDatabase
import converter.DatabaseTypeConverters
import dao.CredentialGroupDao
import entity.CredentialGroupEntity

/**
 * The schema is at version 1 with export off; changing CredentialGroupEntity requires raising the
 * version and adding a migration.
 */
@Database(
    entities = [CredentialGroupEntity::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DatabaseTypeConverters::class)
abstract class UserCredentialGroupsDatabase : BaseRoomDatabase() {
    /**
     * User Credential Group DAO
     */
    abstract fun credentialGroupDao(): CredentialGroupDao

    companion object {

        @Volatile
        private var instance: UserCredentialGroupsDatabase? = null
    }
}
