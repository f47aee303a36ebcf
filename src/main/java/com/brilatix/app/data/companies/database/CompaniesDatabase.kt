/*
 * Room database with one entity table of CompanyEntity rows, reached through companyDao, with
 * Converters handling column types. The companion holds one volatile, nullable shared instance.
 */
package com.brilatix.app.data.companies.database

import androidx.room.Database
import androidx.room.TypeConverters
import com.brilatix.core.data.database.BaseRoomDatabase
import converter.Converters
import dao.CompanyDao
import entity.CompanyEntity

@Database(entities = [CompanyEntity::class], exportSchema = false, version = 1723656324)
@TypeConverters(Converters::class)
abstract class CompaniesDatabase: BaseRoomDatabase() {

    companion object {
        @Volatile
        var instance: CompaniesDatabase? = null
    }

    abstract fun companyDao(): CompanyDao
}
