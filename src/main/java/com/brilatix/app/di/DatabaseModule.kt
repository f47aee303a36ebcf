/*
 * Builds each of the eleven Room databases once per app graph from the Application, each in its
 * own named file. DAOs are handed out by asking the singleton database for them at every
 * injection. Each database and DAO form an independent pair, and nothing here ties one store to
 * another. Room's build() does not open the file; the first query does, so a schema or migration
 * problem surfaces there rather than at injection.
 */
package com.brilatix.app.di

import android.app.Application
import androidx.room.Room
import com.brilatix.app.data.amenities.database.AmenitiesDatabase
import com.brilatix.app.data.buildings.database.BuildingsDatabase
import com.brilatix.app.data.buildings.database.dao.BuildingDao
import com.brilatix.app.data.companies.database.CompaniesDatabase
import com.brilatix.app.data.notifications.database.NotificationsDatabase
import com.brilatix.app.data.notifications.database.dao.NotificationDao
import com.brilatix.app.data.payments.database.PaymentDatabase
import com.brilatix.app.data.payments.database.dao.PaymentDao
import com.brilatix.app.data.preferences.database.PreferencesDatabase
import com.brilatix.app.data.preferences.database.dao.PreferencesDao
import com.brilatix.app.data.rkstorage.database.RKStorageDatabase
import com.brilatix.app.data.rkstorage.database.dao.RKStorageDao
import com.brilatix.app.data.theme.database.ThemeDatabase
import com.brilatix.app.data.theme.database.dao.ThemeDao
import com.brilatix.app.data.traits.database.UtilityButtonsDatabase
import com.brilatix.app.data.userinfo.database.UserInfoDatabase
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.wallet.database.WalletDatabase
import com.brilatix.app.data.wallet.database.dao.WalletDao
import dagger.Module
import dagger.Provides
import dao.CompanyDao
import dao.UtilityButtonDao
import db.AmenityDao
import javax.inject.Singleton

/** The app's Room stores and their DAOs. */
@Module
class DatabaseModule {

    /**
     * fallbackToDestructiveMigration makes Room drop and recreate every table of this database
     * when its schema version changes without a matching migration, so stored buildings are lost
     * instead of the app crashing.
     */
    @Provides
    @Singleton
    fun provideBuildingsDatabase(app: Application): BuildingsDatabase =
        Room.databaseBuilder(app, BuildingsDatabase::class.java, "buildings.db").fallbackToDestructiveMigration().build()

    /**
     * Unscoped, but the DAO always comes from the singleton database, so all its users work on the
     * same file.
     */
    @Provides
    fun provideBuildingDao(database: BuildingsDatabase): BuildingDao = database.buildingDao()

    /**
     * A changed file name would start an empty database and leave the old file on disk, because
     * nothing here deletes it.
     */
    @Provides
    @Singleton
    fun provideUserInfoDatabase(app: Application): UserInfoDatabase =
        Room.databaseBuilder(app, UserInfoDatabase::class.java, "user_info.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideUserInfoDao(database: UserInfoDatabase): UserInfoDao = database.userInfoDao()

    /**
     * Each file name must stay unique in this module, because two databases with the same name
     * would open one file with different schemas.
     */
    @Provides
    @Singleton
    fun provideThemeDatabase(app: Application): ThemeDatabase =
        Room.databaseBuilder(app, ThemeDatabase::class.java, "theme.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideThemeDao(database: ThemeDatabase): ThemeDao = database.themeDao()

    @Provides
    @Singleton
    fun provideUtilityButtonsDatabase(app: Application): UtilityButtonsDatabase =
        Room.databaseBuilder(app, UtilityButtonsDatabase::class.java, "utility_buttons.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideUtilityButtonDao(database: UtilityButtonsDatabase): UtilityButtonDao = database.utilityButtonDao()

    /**
     * The same destructive fallback applies, so the payments store is wiped on a version bump that
     * has no migration.
     */
    @Provides
    @Singleton
    fun providePaymentDatabase(app: Application): PaymentDatabase =
        Room.databaseBuilder(app, PaymentDatabase::class.java, "payments.db").fallbackToDestructiveMigration().build()

    @Provides
    fun providePaymentDao(database: PaymentDatabase): PaymentDao = database.paymentDao()

    /**
     * Notifications kept here are likewise cleared when the schema changes without a migration.
     */
    @Provides
    @Singleton
    fun provideNotificationsDatabase(app: Application): NotificationsDatabase =
        Room.databaseBuilder(app, NotificationsDatabase::class.java, "notifications.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideNotificationDao(database: NotificationsDatabase): NotificationDao = database.notificationDao()

    @Provides
    @Singleton
    fun providePreferencesDatabase(app: Application): PreferencesDatabase =
        Room.databaseBuilder(app, PreferencesDatabase::class.java, "preferences.db").fallbackToDestructiveMigration().build()

    @Provides
    fun providePreferencesDao(database: PreferencesDatabase): PreferencesDao = database.preferencesDao()

    @Provides
    @Singleton
    fun provideRKStorageDatabase(app: Application): RKStorageDatabase =
        Room.databaseBuilder(app, RKStorageDatabase::class.java, "rk_storage.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideRKStorageDao(database: RKStorageDatabase): RKStorageDao = database.rKStorageDao()

    /**
     * The wallet file is private app storage, and the destructive fallback can empty it on an
     * upgrade just like the others.
     */
    @Provides
    @Singleton
    fun provideWalletDatabase(app: Application): WalletDatabase =
        Room.databaseBuilder(app, WalletDatabase::class.java, "wallet.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideWalletDao(database: WalletDatabase): WalletDao = database.walletDao()

    @Provides
    @Singleton
    fun provideCompaniesDatabase(app: Application): CompaniesDatabase =
        Room.databaseBuilder(app, CompaniesDatabase::class.java, "companies.db").fallbackToDestructiveMigration().build()

    @Provides
    fun provideCompanyDao(database: CompaniesDatabase): CompanyDao = database.companyDao()

    @Provides
    @Singleton
    fun provideAmenitiesDatabase(app: Application): AmenitiesDatabase =
        Room.databaseBuilder(app, AmenitiesDatabase::class.java, "amenities.db").fallbackToDestructiveMigration().build()

    /**
     * Like every DAO here, it has no scope of its own and is resolved from its database on each
     * injection.
     */
    @Provides
    fun provideAmenityDao(database: AmenitiesDatabase): AmenityDao = database.amenityDao()
}
