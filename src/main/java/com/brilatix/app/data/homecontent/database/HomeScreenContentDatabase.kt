/*
 * Declares the Room database for home-screen content, with the article, attachable, cache,
 * company, user, bookmark, tracing and settings tables in one schema. Room generates the concrete
 * subclass, including the body of every DAO getter, so callers reach each table only through the
 * DAOs returned here. Two converter classes are registered for the whole database, so entity
 * fields of types that Room cannot store directly can still be saved.
 */
package com.brilatix.app.data.homecontent.database

import androidx.room.Database
import androidx.room.TypeConverters
import articles.ArticleAttachableEntity
import articles.ArticleCategoryEntity
import articles.ArticleCompanyEntity
import articles.ArticleEntity
import articles.ArticleImageEntity
import articles.ArticleStatusEntity
import articles.ArticleTagEntity
import attachables.AttachableEntity
import attachables.CompanyLogoEntity
import bookmarks.BookmarkDao
import cache.CacheControlEntity
import cache.CacheHintEntity
import com.brilatix.core.data.database.BaseRoomDatabase
import converters.HomeContentTypeConverters
import daos.ArticleDao
import daos.AttachableDao
import daos.CacheControlDao
import daos.CompanyDao
import daos.TracingDao
import homeentities.BookmarkEntity
import homeentities.BookmarkTypeEntity
import homeentities.CompanyEntity
import homeentities.CompanyTagEntity
import homeentities.TracingEntity
import homeentities.TracingTypeEntity
import homeentities.UserEntity
import homeentities.UserProfileEntity
import homeentities.UserRoleEntity
import settings.SettingsEntity
import typeconverters.RoomTypeConverters

/**
 * Each listed class becomes a table, and DAO queries can only refer to these tables. Room compares
 * this version with the one stored on disk, so any change to an entity needs a higher value and a
 * migration. Setting exportSchema = false means no schema JSON is written to check those
 * migrations against.
 */
@Database(
    entities = [
        ArticleEntity::class,
        ArticleAttachableEntity::class,
        AttachableEntity::class,
        CacheHintEntity::class,
        CacheControlEntity::class,
        CompanyEntity::class,
        CompanyLogoEntity::class,
        UserEntity::class,
        UserProfileEntity::class,
        UserRoleEntity::class,
        BookmarkEntity::class,
        BookmarkTypeEntity::class,
        TracingEntity::class,
        TracingTypeEntity::class,
        CompanyTagEntity::class,
        ArticleCategoryEntity::class,
        ArticleStatusEntity::class,
        ArticleTagEntity::class,
        ArticleImageEntity::class,
        ArticleCompanyEntity::class,
        SettingsEntity::class
    ],
    version = 1723656324,
    exportSchema = false
)
/**
 * These are declared at database level, so converters from both classes apply to every entity and
 * DAO in this database.
 */
@TypeConverters(RoomTypeConverters::class, HomeContentTypeConverters::class)
internal abstract class HomeScreenContentDatabase : BaseRoomDatabase() {

    /**
     * Room implements each of these getters, and every DAO returned uses this database's
     * connection.
     */
    internal abstract fun articleDao(): ArticleDao

    internal abstract fun attachableDao(): AttachableDao

    internal abstract fun cacheControlDao(): CacheControlDao

    internal abstract fun companyDao(): CompanyDao

    internal abstract fun bookmarkDao(): BookmarkDao

    internal abstract fun userDao(): TracingDao

    internal companion object {

        @Volatile
        private var instance: HomeScreenContentDatabase? = null

    }
}
