/*
 * Sets up and keeps the on-device SQLite schema behind Room for home-screen content, articles,
 * events, tracing records and sanitized tags. createOpenHelper builds a RoomOpenHelper delegate
 * whose callbacks create, drop, open and validate 21 tables. It then passes that callback to the
 * open-helper factory from the configuration. The same 21 table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so any schema
 * change must be made in all five places together. Each DAO accessor builds its implementation
 * lazily, once, and every implementation shares this database instance; Room also reads the
 * auto-migration and type-converter methods while it builds the database.
 */
package com.brilatix.app.data.homecontent.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import contentdao.ArticleDao;
import contentdao.ArticleDaoImpl;
import contentdao.HomeScreenContentDao;
import contentdao.HomeScreenContentDaoImpl;
import contentdao.HomeScreenDao;
import contentdao.HomeScreenDaoImpl;
import contentdao.TracingDao;
import contentdao.TracingDaoImpl;
import contentdao.UniversalContentDao;
import contentdao.UniversalContentDaoImpl;

import eventdao.EventDao;
import eventdao.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeScreenContentDatabase_Impl extends HomeScreenContentDatabase {
  // Each cached DAO field stays null until its accessor first runs. The fields are volatile so
  // that a reference written inside the accessor's synchronized block is seen by threads that read
  // it on the unlocked fast path.
  public volatile HomeScreenContentDaoImpl homeScreenContentDao;

  // Backs contentIndexDao(), whose declared return type is HomeScreenDao. The field name and the
  // accessor name differ, so match them by type when following callers.
  public volatile HomeScreenDaoImpl homeScreenDao;

  // Filled only by articleDao(), under the lock on this database instance.
  public volatile ArticleDaoImpl articleDao;

  // Filled only by eventDao(). EventDaoImpl comes from a different package than the other DAO
  // implementations but is built the same way.
  public volatile EventDaoImpl eventDao;

  // Filled only by tracingDao(). It is never reset, so one instance serves the database for its
  // whole lifetime.
  public volatile TracingDaoImpl tracingDao;

  // Filled only by universalContentDao(). Like the other cached DAOs, it is never cleared, not
  // even by clearAllTables.
  public volatile UniversalContentDaoImpl universalContentDao;

  // Room calls this once while building the database to get the helper that owns the SQLite
  // connection. The delegate defined inline is the only place where table creation, dropping,
  // opening and validation are wired to this schema.
  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares the integer given to the delegate, and the two hash strings after
    // the delegate body, with the stored database when it opens. The first hash string must equal
    // the one inserted into room_master_table in createAllTables, so those two literals always
    // change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1723656324) {
      // Called for a fresh database file, and again after dropAllTables during a destructive
      // migration. With IF NOT EXISTS, running it over an existing table keeps that table and its
      // rows, but it also leaves unchanged a table whose columns differ. Such a difference only
      // comes to light later, in onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The four statements passed to a_2.b here define the content entries, content list items,
        // events and universal_content tables. In events, id is NOT NULL but the primary key is
        // uuid. In universal_content, both cta_type and id must be non-null. Every type and NOT
        // NULL flag here must match the TableInfo.Column entries in onValidateSchema exactly.
        androidx.compose.animation.core.a_2.b(db,
            "CREATE TABLE IF NOT EXISTS `home_screen_content_entries` (`uuid` TEXT NOT NULL, `name` TEXT, `building_uuid` TEXT, `content_locale` TEXT, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `home_screen_content_list_items` (`uuid` TEXT NOT NULL, `active` INTEGER, `content_type` TEXT, `title` TEXT, `subtitle` TEXT, `description_title` TEXT, `image_url` TEXT, `image_alt_text` TEXT, `start_at` TEXT, `rsvp_enabled` INTEGER, `message` TEXT, `content_entry_uuid` TEXT NOT NULL, `content_locale` TEXT, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `image_url` TEXT, `address_1` TEXT, `address_2` TEXT, `city` TEXT, `state` TEXT, `zipcode` TEXT, `postal_code` TEXT, `street_number` TEXT, `route` TEXT, `locality` TEXT, `administrative_area_1` TEXT, `administrative_area_2` TEXT, `country` TEXT, `country_code` TEXT, `formatted_address` TEXT, `place_id` TEXT, `currency_type` TEXT, `slug` TEXT, `locale` TEXT, `phone_number` TEXT, `start_at` TEXT, `end_at` TEXT, `latitude` REAL, `longitude` REAL, `user_count` INTEGER, `user_rating` INTEGER, `url` TEXT, `rsvp_enabled` INTEGER, `price` TEXT, `capacity` INTEGER, `directions` TEXT, `cta_url` TEXT, `cta_label` TEXT, `company_id` INTEGER, `company_uuid` TEXT, `company_name` TEXT, `remind_at` TEXT, `display_at` TEXT, `display_end` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `is_published` INTEGER, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `universal_content` (`uuid` TEXT NOT NULL, `type` TEXT, `title` TEXT, `title_uuid` TEXT, `subtitle` TEXT, `subtitle_uuid` TEXT, `description` TEXT, `description_uuid` TEXT, `image_url` TEXT, `image_url_uuid` TEXT, `start_at` TEXT, `end_at` TEXT, `display_start_at` TEXT, `display_end_at` TEXT, `display_calendar_icon` INTEGER, `cta_type` TEXT NOT NULL, `cta_url` TEXT, `cta_url_uuid` TEXT, `cta_label` TEXT, `cta_label_uuid` TEXT, `cta_label_at_capacity` TEXT, `cta_label_at_capacity_uuid` TEXT, `disable_cta_at_capacity` INTEGER, `cta_display_start_at` TEXT, `cta_display_end_at` TEXT, `claimable` INTEGER, `max_claims_total` INTEGER, `max_claims_per_user` INTEGER, `claims_reset_interval` TEXT, `rsvp_enabled` INTEGER, `capacity` INTEGER, `unpublish_at_capacity` INTEGER, `attachable_content_uuid` TEXT, `attachable_company_uuid` TEXT, `attachable_service_uuid` TEXT, `attachable_amenity_uuid` TEXT, `attach_secondary_content` INTEGER, `attach_community_forum` INTEGER, `attach_office_capacity_manager` INTEGER, `host_company_uuid` TEXT, `host_custom_text` TEXT, `host_custom_text_uuid` TEXT, `url` TEXT, `url_uuid` TEXT, `virtual_url` TEXT, `virtual_text` TEXT, `virtual_text_uuid` TEXT, `formatted_address` TEXT, `street_number` TEXT, `route` TEXT, `locality` TEXT, `administrative_area_1` TEXT, `administrative_area_2` TEXT, `postal_code` TEXT, `country_code` TEXT, `country` TEXT, `place_id` TEXT, `latitude` REAL, `longitude` REAL, `directions` TEXT, `directions_uuid` TEXT, `virtual_directions` TEXT, `virtual_directions_uuid` TEXT, `locale` TEXT, `price` TEXT, `currency_type` TEXT, `building_uuid` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `id` INTEGER NOT NULL, `description_title_uuid` TEXT, `host_company_name` TEXT, `rich_description` TEXT, `navigation_command_type` TEXT, `navigation_command_value` TEXT, `navigation_command_option_building_uuid` TEXT, `navigation_command_option_uuid` TEXT, `navigation_command_option_title` TEXT, `navigation_command_option_url` TEXT, `image_alt_text` TEXT, PRIMARY KEY(`uuid`))");
        // claims_details is keyed by content_uuid, which allows one row per content item. tracings
        // uses INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never hands out a rowid that was used
        // before, even after rows are deleted. article_companies and event_users instead take
        // their integer ids from the inserted data.
        androidx.compose.animation.core.a_2.b(db,
            "CREATE TABLE IF NOT EXISTS `claims_details` (`content_uuid` TEXT NOT NULL, `count` INTEGER, `user_count` INTEGER, `status` TEXT, `is_claimable` INTEGER, PRIMARY KEY(`content_uuid`))",
            "CREATE TABLE IF NOT EXISTS `article_companies` (`id` INTEGER NOT NULL, `name` TEXT, `uuid` TEXT, `statement_descriptor` TEXT, `logo_url` TEXT, `article_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `event_users` (`id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `tracings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER, `startTime` TEXT, `endTime` TEXT, `duration` INTEGER, `article_id` INTEGER NOT NULL)");
        // The link columns tracing_id, execution_id, article_id and cache_control_id are plain NOT
        // NULL integers with no FOREIGN KEY clause. SQLite therefore enforces no relation between
        // these tables, and deleting a parent row leaves its child rows in place. Any cascading
        // has to be done by the DAOs.
        androidx.compose.animation.core.a_2.b(db,
            "CREATE TABLE IF NOT EXISTS `executions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tracing_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `resolvers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentType` TEXT, `fieldName` TEXT, `returnType` TEXT, `startOffset` INTEGER, `duration` INTEGER, `path` TEXT, `execution_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `cache_controls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER, `article_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `hints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxAge` INTEGER, `path` TEXT, `cache_control_id` INTEGER NOT NULL)");
        // offer_rules and offer_claimers link to articles by the TEXT column article_uuid, while
        // attachable links by the INTEGER column article_id. attachable stores price as INTEGER,
        // whereas events and universal_content store price as TEXT.
        // home_screen_content_list_spotlight_item has exactly the same column layout as
        // home_screen_content_entries.
        androidx.compose.animation.core.a_2.b(db,
            "CREATE TABLE IF NOT EXISTS `offer_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `article_uuid` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `offer_claimers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `article_uuid` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `attachable` (`uuid` TEXT NOT NULL, `title` TEXT, `name` TEXT, `image_url` TEXT, `start_at` TEXT, `type` TEXT, `description` TEXT, `duration` INTEGER, `subtitle` TEXT, `price` INTEGER, `end_at` TEXT, `rsvp_enabled` INTEGER, `status` TEXT, `description_title` TEXT, `article_id` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `home_screen_content_list_spotlight_item` (`uuid` TEXT NOT NULL, `name` TEXT, `building_uuid` TEXT, `content_locale` TEXT, PRIMARY KEY(`uuid`))");
        // home_screen_spotlight_content_list_item mirrors home_screen_content_list_items column
        // for column. The column `index` is quoted with backticks because INDEX is an SQL keyword;
        // every later reference to it in raw SQL needs the same quoting. home_screen_content
        // requires both category_uuid and building_uuid to be non-null.
        androidx.compose.animation.core.a_2.b(db,
            "CREATE TABLE IF NOT EXISTS `home_screen_spotlight_content_list_item` (`uuid` TEXT NOT NULL, `active` INTEGER, `content_type` TEXT, `title` TEXT, `subtitle` TEXT, `description_title` TEXT, `image_url` TEXT, `image_alt_text` TEXT, `start_at` TEXT, `rsvp_enabled` INTEGER, `message` TEXT, `content_entry_uuid` TEXT NOT NULL, `content_locale` TEXT, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `home_screen_content_categories` (`uuid` TEXT NOT NULL, `name` TEXT, `building_uuid` TEXT, `category_type` TEXT, `index` INTEGER, `content_locale` TEXT, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `home_screen_content` (`uuid` TEXT NOT NULL, `category_uuid` TEXT NOT NULL, `building_uuid` TEXT NOT NULL, `type` TEXT, `title` TEXT, `subtitle` TEXT, `description` TEXT, `image_url` TEXT, `image_alt_text` TEXT, `cta_url` TEXT, `cta_label` TEXT, `url` TEXT, `directions` TEXT, `display_calendar_icon` INTEGER, `display_start_at` TEXT, `start_at` TEXT, `end_at` TEXT, `index` INTEGER, `content_locale` TEXT, `navigation_command_type` TEXT, `navigation_command_value` TEXT, `navigation_command_option_building_uuid` TEXT, `navigation_command_option_uuid` TEXT, `navigation_command_option_title` TEXT, `navigation_command_option_url` TEXT, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `home_screen_promoted_content` (`uuid` TEXT NOT NULL, `type` TEXT, `active` INTEGER, `title` TEXT, `subtitle` TEXT, `description` TEXT, `image_url` TEXT, `image_alt_text` TEXT, `price` TEXT, `rsvp_enabled` INTEGER, `start_at` TEXT, `end_at` TEXT, `display_calendar_icon` INTEGER, `building_uuid` TEXT, `content_locale` TEXT, PRIMARY KEY(`uuid`))");
        // sanitized_tag is the only table created with a direct execSQL call. All three of its
        // columns are NOT NULL, so inserting a row with a missing tag or building_uuid fails with
        // a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sanitized_tag` (`uuid` TEXT NOT NULL, `tag` TEXT NOT NULL, `building_uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // The master table keeps the schema identity for Room. It is created after all content
        // tables, so the identity row is written only once the content tables have been created.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 overwrites the one identity row instead of adding a
        // second row. This hash literal is the same as the first hash string passed to
        // RoomOpenHelper at the end of the delegate; Room compares the two on each open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7af760dfc8d0a54f3531b07830a83564')");
      }

      // RoomOpenHelper uses this when destructive migration is allowed and no migration path
      // exists, and it follows with createAllTables. All cached data in the 21 tables is lost,
      // while room_master_table is left in place and rewritten by the recreation.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are dropped in the same order they were created. IF EXISTS lets the drop succeed
        // even when a table was never created, for example after an earlier creation failed
        // partway through.
        androidx.compose.animation.core.a_2.b(db, "DROP TABLE IF EXISTS `home_screen_content_entries`",
            "DROP TABLE IF EXISTS `home_screen_content_list_items`", "DROP TABLE IF EXISTS `events`",
            "DROP TABLE IF EXISTS `universal_content`");
        // There are no FOREIGN KEY constraints, so dropping tracings before executions, resolvers
        // or hints raises no constraint error.
        androidx.compose.animation.core.a_2.b(db, "DROP TABLE IF EXISTS `claims_details`",
            "DROP TABLE IF EXISTS `article_companies`", "DROP TABLE IF EXISTS `event_users`",
            "DROP TABLE IF EXISTS `tracings`");
        // The link tables are removed like any others, and nothing ties their lifetime to the
        // tables they point at.
        androidx.compose.animation.core.a_2.b(db, "DROP TABLE IF EXISTS `executions`",
            "DROP TABLE IF EXISTS `resolvers`", "DROP TABLE IF EXISTS `cache_controls`",
            "DROP TABLE IF EXISTS `hints`");
        // The spotlight entries table is dropped in the same batch as the offer and attachable
        // tables, following creation order rather than any relation between tables.
        androidx.compose.animation.core.a_2.b(db, "DROP TABLE IF EXISTS `offer_rules`",
            "DROP TABLE IF EXISTS `offer_claimers`", "DROP TABLE IF EXISTS `attachable`",
            "DROP TABLE IF EXISTS `home_screen_content_list_spotlight_item`");
        // The last four home-screen tables go together, matching the group in which they were
        // created.
        androidx.compose.animation.core.a_2.b(db,
            "DROP TABLE IF EXISTS `home_screen_spotlight_content_list_item`",
            "DROP TABLE IF EXISTS `home_screen_content_categories`",
            "DROP TABLE IF EXISTS `home_screen_content`",
            "DROP TABLE IF EXISTS `home_screen_promoted_content`");
        // sanitized_tag is dropped on its own, just as it was created on its own.
        db.execSQL("DROP TABLE IF EXISTS `sanitized_tag`");
        // Callbacks hear about the destructive migration only after every table is gone, so any
        // callback sees an empty schema. The null check covers a database built without registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new database. It only forwards to the registered
      // callbacks, in the order they were registered, so any seeding a callback does sees the full
      // schema already in place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called each time the connection opens, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialized and before any callback runs, so code
        // reached from them works against this live connection.
        mDatabase = db;
        // Tracker setup comes before user callbacks, so writes made from an onOpen callback
        // already go through the invalidation machinery and can notify observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration. DBUtil removes full-text-search sync triggers so migration SQL
      // is not blocked by them. None of the tables created here is declared as FTS.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after a migration: no triggers or post-migration fixups are needed for this
      // schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks each table in a fixed order and returns at the first mismatch, so a failure report
      // names only the first differing table. A valid result needs all 21 tables to match. Each
      // block builds an expected TableInfo, reads the live one with TableInfo.read, and compares
      // the two with equals.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Map capacity 4 equals the column count of home_screen_content_entries. In Column(name,
        // type, notNull, primaryKeyPosition, default, createdFrom), uuid gets notNull true and
        // position 1, which makes it the sole key column. Position 0 marks a non-key column, and
        // null means no default value.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenContentEntries = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeScreenContentEntries.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenContentEntries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentEntries.put("building_uuid", new TableInfo.Column("building_uuid", "TEXT", false, 0, null, 1));
        // The table's last column, content_locale, is not put into the map on a line of its own.
        // Instead it is passed to c_2.b together with the map and 0, and the returned set is used
        // as the expected foreign keys. Every block below follows this same pattern with its own
        // last column.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenContentEntries = androidx.compose.foundation.c_2.b(_columnsHomeScreenContentEntries, "content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1), 0);
        // Empty because the CREATE statement declares no index. Adding one in SQL without adding
        // it here would make the two sides differ.
        final HashSet<TableInfo.Index> _indicesHomeScreenContentEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenContentEntries = new TableInfo("home_screen_content_entries", _columnsHomeScreenContentEntries, _foreignKeysHomeScreenContentEntries, _indicesHomeScreenContentEntries);
        // Reads the table's actual definition from the open database, so any drift from
        // createAllTables shows up here, for example from a migration that altered the table.
        final TableInfo _existingHomeScreenContentEntries = TableInfo.read(db, "home_screen_content_entries");
        // On a mismatch, the result carries the table name and entity class, then the expected and
        // found definitions. Room uses this text when it refuses to open the database.
        if (!_infoHomeScreenContentEntries.equals(_existingHomeScreenContentEntries)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_content_entries(com.brilatix.app.data.homecontent.database.entities.homescreen.CategoryDataDb).\n Expected:\n",
                  _infoHomeScreenContentEntries, "\n Found:\n", _existingHomeScreenContentEntries));
        }
        // Capacity 13 covers the twelve columns put here plus content_locale, which goes through
        // c_2.b. content_entry_uuid is the one non-key column marked notNull, matching TEXT NOT
        // NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenContentListItems = new HashMap<String, TableInfo.Column>(13);
        _columnsHomeScreenContentListItems.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenContentListItems.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("description_title", new TableInfo.Column("description_title", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("image_alt_text", new TableInfo.Column("image_alt_text", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("rsvp_enabled", new TableInfo.Column("rsvp_enabled", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListItems.put("content_entry_uuid", new TableInfo.Column("content_entry_uuid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenContentListItems = androidx.compose.foundation.c_2.b(_columnsHomeScreenContentListItems, "content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHomeScreenContentListItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenContentListItems = new TableInfo("home_screen_content_list_items", _columnsHomeScreenContentListItems, _foreignKeysHomeScreenContentListItems, _indicesHomeScreenContentListItems);
        final TableInfo _existingHomeScreenContentListItems = TableInfo.read(db, "home_screen_content_list_items");
        // The entity named in the message is the one Room maps to home_screen_content_list_items,
        // which helps locate the class whose fields must change along with this block.
        if (!_infoHomeScreenContentListItems.equals(_existingHomeScreenContentListItems)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_content_list_items(com.brilatix.app.data.homecontent.database.entities.homescreen.CategoryInfoDb).\n Expected:\n",
                  _infoHomeScreenContentListItems, "\n Found:\n", _existingHomeScreenContentListItems));
        }
        // Capacity 48 is the column count of events. id is notNull with key position 0, while uuid
        // has position 1. This matches the CREATE statement, where id is only NOT NULL and uuid is
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(48);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEvents.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEvents.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("address_1", new TableInfo.Column("address_1", "TEXT", false, 0, null, 1));
        _columnsEvents.put("address_2", new TableInfo.Column("address_2", "TEXT", false, 0, null, 1));
        _columnsEvents.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsEvents.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsEvents.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, 1));
        _columnsEvents.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, 1));
        _columnsEvents.put("street_number", new TableInfo.Column("street_number", "TEXT", false, 0, null, 1));
        _columnsEvents.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, 1));
        _columnsEvents.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
        _columnsEvents.put("administrative_area_1", new TableInfo.Column("administrative_area_1", "TEXT", false, 0, null, 1));
        _columnsEvents.put("administrative_area_2", new TableInfo.Column("administrative_area_2", "TEXT", false, 0, null, 1));
        _columnsEvents.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsEvents.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
        _columnsEvents.put("formatted_address", new TableInfo.Column("formatted_address", "TEXT", false, 0, null, 1));
        _columnsEvents.put("place_id", new TableInfo.Column("place_id", "TEXT", false, 0, null, 1));
        _columnsEvents.put("currency_type", new TableInfo.Column("currency_type", "TEXT", false, 0, null, 1));
        _columnsEvents.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
        _columnsEvents.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        _columnsEvents.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        _columnsEvents.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsEvents.put("end_at", new TableInfo.Column("end_at", "TEXT", false, 0, null, 1));
        // latitude and longitude are REAL. They must stay REAL on both sides, because a TEXT or
        // INTEGER affinity in the table would not match here.
        _columnsEvents.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsEvents.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsEvents.put("user_count", new TableInfo.Column("user_count", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("rsvp_enabled", new TableInfo.Column("rsvp_enabled", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsEvents.put("capacity", new TableInfo.Column("capacity", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("directions", new TableInfo.Column("directions", "TEXT", false, 0, null, 1));
        _columnsEvents.put("cta_url", new TableInfo.Column("cta_url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("cta_label", new TableInfo.Column("cta_label", "TEXT", false, 0, null, 1));
        _columnsEvents.put("company_id", new TableInfo.Column("company_id", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("company_uuid", new TableInfo.Column("company_uuid", "TEXT", false, 0, null, 1));
        _columnsEvents.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
        _columnsEvents.put("remind_at", new TableInfo.Column("remind_at", "TEXT", false, 0, null, 1));
        _columnsEvents.put("display_at", new TableInfo.Column("display_at", "TEXT", false, 0, null, 1));
        _columnsEvents.put("display_end", new TableInfo.Column("display_end", "TEXT", false, 0, null, 1));
        _columnsEvents.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsEvents.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsEvents.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, 1));
        // is_published is the last events column, so it is the one passed to c_2.b. Its INTEGER
        // type must match the CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = androidx.compose.foundation.c_2.b(_columnsEvents, "is_published", new TableInfo.Column("is_published", "INTEGER", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("events(com.brilatix.app.data.homecontent.database.entities.articles.events.EventPostDb).\n Expected:\n",
                  _infoEvents, "\n Found:\n", _existingEvents));
        }
        // Capacity 81 is the column count of universal_content, the widest table in this schema.
        // Any column added to the CREATE string must also be added here in the same form.
        final HashMap<String, TableInfo.Column> _columnsUniversalContent = new HashMap<String, TableInfo.Column>(81);
        _columnsUniversalContent.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsUniversalContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("title_uuid", new TableInfo.Column("title_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("subtitle_uuid", new TableInfo.Column("subtitle_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("description_uuid", new TableInfo.Column("description_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("image_url_uuid", new TableInfo.Column("image_url_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("end_at", new TableInfo.Column("end_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("display_start_at", new TableInfo.Column("display_start_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("display_end_at", new TableInfo.Column("display_end_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("display_calendar_icon", new TableInfo.Column("display_calendar_icon", "INTEGER", false, 0, null, 1));
        // cta_type is non-null here, as in the CREATE statement, so no universal_content row can
        // be stored without it.
        _columnsUniversalContent.put("cta_type", new TableInfo.Column("cta_type", "TEXT", true, 0, null, 1));
        _columnsUniversalContent.put("cta_url", new TableInfo.Column("cta_url", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("cta_url_uuid", new TableInfo.Column("cta_url_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("cta_label", new TableInfo.Column("cta_label", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("cta_label_uuid", new TableInfo.Column("cta_label_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("cta_label_at_capacity", new TableInfo.Column("cta_label_at_capacity", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("cta_label_at_capacity_uuid", new TableInfo.Column("cta_label_at_capacity_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("disable_cta_at_capacity", new TableInfo.Column("disable_cta_at_capacity", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("cta_display_start_at", new TableInfo.Column("cta_display_start_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("cta_display_end_at", new TableInfo.Column("cta_display_end_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("claimable", new TableInfo.Column("claimable", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("max_claims_total", new TableInfo.Column("max_claims_total", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("max_claims_per_user", new TableInfo.Column("max_claims_per_user", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("claims_reset_interval", new TableInfo.Column("claims_reset_interval", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("rsvp_enabled", new TableInfo.Column("rsvp_enabled", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("capacity", new TableInfo.Column("capacity", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("unpublish_at_capacity", new TableInfo.Column("unpublish_at_capacity", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("attachable_content_uuid", new TableInfo.Column("attachable_content_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("attachable_company_uuid", new TableInfo.Column("attachable_company_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("attachable_service_uuid", new TableInfo.Column("attachable_service_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("attachable_amenity_uuid", new TableInfo.Column("attachable_amenity_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("attach_secondary_content", new TableInfo.Column("attach_secondary_content", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("attach_community_forum", new TableInfo.Column("attach_community_forum", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("attach_office_capacity_manager", new TableInfo.Column("attach_office_capacity_manager", "INTEGER", false, 0, null, 1));
        _columnsUniversalContent.put("host_company_uuid", new TableInfo.Column("host_company_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("host_custom_text", new TableInfo.Column("host_custom_text", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("host_custom_text_uuid", new TableInfo.Column("host_custom_text_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("url_uuid", new TableInfo.Column("url_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("virtual_url", new TableInfo.Column("virtual_url", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("virtual_text", new TableInfo.Column("virtual_text", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("virtual_text_uuid", new TableInfo.Column("virtual_text_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("formatted_address", new TableInfo.Column("formatted_address", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("street_number", new TableInfo.Column("street_number", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("administrative_area_1", new TableInfo.Column("administrative_area_1", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("administrative_area_2", new TableInfo.Column("administrative_area_2", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("place_id", new TableInfo.Column("place_id", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsUniversalContent.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsUniversalContent.put("directions", new TableInfo.Column("directions", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("directions_uuid", new TableInfo.Column("directions_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("virtual_directions", new TableInfo.Column("virtual_directions", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("virtual_directions_uuid", new TableInfo.Column("virtual_directions_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("currency_type", new TableInfo.Column("currency_type", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("building_uuid", new TableInfo.Column("building_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, 1));
        // id is NOT NULL but not part of the key (position 0). Only uuid identifies a
        // universal_content row, so two rows may share an id.
        _columnsUniversalContent.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsUniversalContent.put("description_title_uuid", new TableInfo.Column("description_title_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("host_company_name", new TableInfo.Column("host_company_name", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("rich_description", new TableInfo.Column("rich_description", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("navigation_command_type", new TableInfo.Column("navigation_command_type", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("navigation_command_value", new TableInfo.Column("navigation_command_value", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("navigation_command_option_building_uuid", new TableInfo.Column("navigation_command_option_building_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("navigation_command_option_uuid", new TableInfo.Column("navigation_command_option_uuid", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("navigation_command_option_title", new TableInfo.Column("navigation_command_option_title", "TEXT", false, 0, null, 1));
        _columnsUniversalContent.put("navigation_command_option_url", new TableInfo.Column("navigation_command_option_url", "TEXT", false, 0, null, 1));
        // image_alt_text closes the universal_content column list, so it is the column passed to
        // c_2.b.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUniversalContent = androidx.compose.foundation.c_2.b(_columnsUniversalContent, "image_alt_text", new TableInfo.Column("image_alt_text", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesUniversalContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUniversalContent = new TableInfo("universal_content", _columnsUniversalContent, _foreignKeysUniversalContent, _indicesUniversalContent);
        final TableInfo _existingUniversalContent = TableInfo.read(db, "universal_content");
        if (!_infoUniversalContent.equals(_existingUniversalContent)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("universal_content(com.brilatix.app.data.homecontent.database.entities.articles.universalcontent.UniversalContentDb).\n Expected:\n",
                  _infoUniversalContent, "\n Found:\n", _existingUniversalContent));
        }
        // claims_details keeps one row per content_uuid. That column is the key, with position 1.
        // The counts and status may be null.
        final HashMap<String, TableInfo.Column> _columnsClaimsDetails = new HashMap<String, TableInfo.Column>(5);
        _columnsClaimsDetails.put("content_uuid", new TableInfo.Column("content_uuid", "TEXT", true, 1, null, 1));
        _columnsClaimsDetails.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
        _columnsClaimsDetails.put("user_count", new TableInfo.Column("user_count", "INTEGER", false, 0, null, 1));
        _columnsClaimsDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClaimsDetails = androidx.compose.foundation.c_2.b(_columnsClaimsDetails, "is_claimable", new TableInfo.Column("is_claimable", "INTEGER", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesClaimsDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClaimsDetails = new TableInfo("claims_details", _columnsClaimsDetails, _foreignKeysClaimsDetails, _indicesClaimsDetails);
        final TableInfo _existingClaimsDetails = TableInfo.read(db, "claims_details");
        if (!_infoClaimsDetails.equals(_existingClaimsDetails)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("claims_details(com.brilatix.app.data.homecontent.database.entities.articles.universalcontent.ClaimsDetailsDb).\n Expected:\n",
                  _infoClaimsDetails, "\n Found:\n", _existingClaimsDetails));
        }
        // article_companies is keyed by its integer id. Its uuid is nullable, so a company row
        // without a uuid still passes validation.
        final HashMap<String, TableInfo.Column> _columnsArticleCompanies = new HashMap<String, TableInfo.Column>(6);
        _columnsArticleCompanies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArticleCompanies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsArticleCompanies.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsArticleCompanies.put("statement_descriptor", new TableInfo.Column("statement_descriptor", "TEXT", false, 0, null, 1));
        _columnsArticleCompanies.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
        // article_id is the non-null link column back to articles. It is passed to c_2.b as the
        // last column, with notNull true.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleCompanies = androidx.compose.foundation.c_2.b(_columnsArticleCompanies, "article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesArticleCompanies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleCompanies = new TableInfo("article_companies", _columnsArticleCompanies, _foreignKeysArticleCompanies, _indicesArticleCompanies);
        final TableInfo _existingArticleCompanies = TableInfo.read(db, "article_companies");
        if (!_infoArticleCompanies.equals(_existingArticleCompanies)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("article_companies(com.brilatix.app.data.homecontent.database.entities.articles.ArticleCompanyDb).\n Expected:\n",
                  _infoArticleCompanies, "\n Found:\n", _existingArticleCompanies));
        }
        // Capacity 2: id, and article_id through c_2.b. Both are non-null, and id alone is the
        // key.
        final HashMap<String, TableInfo.Column> _columnsEventUsers = new HashMap<String, TableInfo.Column>(2);
        _columnsEventUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventUsers = androidx.compose.foundation.c_2.b(_columnsEventUsers, "article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesEventUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventUsers = new TableInfo("event_users", _columnsEventUsers, _foreignKeysEventUsers, _indicesEventUsers);
        final TableInfo _existingEventUsers = TableInfo.read(db, "event_users");
        if (!_infoEventUsers.equals(_existingEventUsers)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("event_users(com.brilatix.app.data.homecontent.database.entities.articles.events.UserDb).\n Expected:\n",
                  _infoEventUsers, "\n Found:\n", _existingEventUsers));
        }
        // tracings, executions, resolvers, cache_controls, hints, offer_rules and offer_claimers
        // all describe id with notNull true and key position 1. That matches INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL in their CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsTracings = new HashMap<String, TableInfo.Column>(6);
        _columnsTracings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTracings.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
        _columnsTracings.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsTracings.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsTracings.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        // article_id is non-null, and it is the only column that connects a tracing to its
        // article.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracings = androidx.compose.foundation.c_2.b(_columnsTracings, "article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesTracings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracings = new TableInfo("tracings", _columnsTracings, _foreignKeysTracings, _indicesTracings);
        final TableInfo _existingTracings = TableInfo.read(db, "tracings");
        if (!_infoTracings.equals(_existingTracings)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("tracings(com.brilatix.app.data.homecontent.database.entities.articles.TracingDb).\n Expected:\n",
                  _infoTracings, "\n Found:\n", _existingTracings));
        }
        // executions has just id and tracing_id. tracing_id must be non-null, but no constraint
        // ties it to an existing tracing.
        final HashMap<String, TableInfo.Column> _columnsExecutions = new HashMap<String, TableInfo.Column>(2);
        _columnsExecutions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExecutions = androidx.compose.foundation.c_2.b(_columnsExecutions, "tracing_id", new TableInfo.Column("tracing_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesExecutions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExecutions = new TableInfo("executions", _columnsExecutions, _foreignKeysExecutions, _indicesExecutions);
        final TableInfo _existingExecutions = TableInfo.read(db, "executions");
        if (!_infoExecutions.equals(_existingExecutions)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("executions(com.brilatix.app.data.homecontent.database.entities.articles.ExecutionDb).\n Expected:\n",
                  _infoExecutions, "\n Found:\n", _existingExecutions));
        }
        // resolvers uses camelCase column names such as parentType and startOffset. Column names
        // are map keys and compared exactly, so the spelling must stay identical to the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsResolvers = new HashMap<String, TableInfo.Column>(8);
        _columnsResolvers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsResolvers.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, 1));
        _columnsResolvers.put("fieldName", new TableInfo.Column("fieldName", "TEXT", false, 0, null, 1));
        _columnsResolvers.put("returnType", new TableInfo.Column("returnType", "TEXT", false, 0, null, 1));
        _columnsResolvers.put("startOffset", new TableInfo.Column("startOffset", "INTEGER", false, 0, null, 1));
        _columnsResolvers.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsResolvers.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResolvers = androidx.compose.foundation.c_2.b(_columnsResolvers, "execution_id", new TableInfo.Column("execution_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesResolvers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResolvers = new TableInfo("resolvers", _columnsResolvers, _foreignKeysResolvers, _indicesResolvers);
        final TableInfo _existingResolvers = TableInfo.read(db, "resolvers");
        if (!_infoResolvers.equals(_existingResolvers)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("resolvers(com.brilatix.app.data.homecontent.database.entities.articles.ResolverDb).\n Expected:\n",
                  _infoResolvers, "\n Found:\n", _existingResolvers));
        }
        // cache_controls links to an article through a non-null article_id. Its hints link back to
        // it through cache_control_id.
        final HashMap<String, TableInfo.Column> _columnsCacheControls = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheControls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCacheControls.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheControls = androidx.compose.foundation.c_2.b(_columnsCacheControls, "article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesCacheControls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheControls = new TableInfo("cache_controls", _columnsCacheControls, _foreignKeysCacheControls, _indicesCacheControls);
        final TableInfo _existingCacheControls = TableInfo.read(db, "cache_controls");
        if (!_infoCacheControls.equals(_existingCacheControls)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("cache_controls(com.brilatix.app.data.homecontent.database.entities.articles.CacheControlDb).\n Expected:\n",
                  _infoCacheControls, "\n Found:\n", _existingCacheControls));
        }
        // maxAge and path are nullable. cache_control_id, passed to c_2.b, is non-null.
        final HashMap<String, TableInfo.Column> _columnsHints = new HashMap<String, TableInfo.Column>(4);
        _columnsHints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHints.put("maxAge", new TableInfo.Column("maxAge", "INTEGER", false, 0, null, 1));
        _columnsHints.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHints = androidx.compose.foundation.c_2.b(_columnsHints, "cache_control_id", new TableInfo.Column("cache_control_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHints = new TableInfo("hints", _columnsHints, _foreignKeysHints, _indicesHints);
        final TableInfo _existingHints = TableInfo.read(db, "hints");
        if (!_infoHints.equals(_existingHints)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("hints(com.brilatix.app.data.homecontent.database.entities.articles.HintDb).\n Expected:\n",
                  _infoHints, "\n Found:\n", _existingHints));
        }
        // value is the only non-key column marked notNull here. article_uuid is also non-null, so
        // a rule row needs both values.
        final HashMap<String, TableInfo.Column> _columnsOfferRules = new HashMap<String, TableInfo.Column>(3);
        _columnsOfferRules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfferRules.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferRules = androidx.compose.foundation.c_2.b(_columnsOfferRules, "article_uuid", new TableInfo.Column("article_uuid", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesOfferRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferRules = new TableInfo("offer_rules", _columnsOfferRules, _foreignKeysOfferRules, _indicesOfferRules);
        final TableInfo _existingOfferRules = TableInfo.read(db, "offer_rules");
        if (!_infoOfferRules.equals(_existingOfferRules)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("offer_rules(com.brilatix.app.data.homecontent.database.entities.articles.OfferRulesDb).\n Expected:\n",
                  _infoOfferRules, "\n Found:\n", _existingOfferRules));
        }
        // offer_claimers requires uuid and article_uuid. Nothing stops the same uuid appearing
        // twice for one article, because id is the only key.
        final HashMap<String, TableInfo.Column> _columnsOfferClaimers = new HashMap<String, TableInfo.Column>(3);
        _columnsOfferClaimers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfferClaimers.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferClaimers = androidx.compose.foundation.c_2.b(_columnsOfferClaimers, "article_uuid", new TableInfo.Column("article_uuid", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesOfferClaimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferClaimers = new TableInfo("offer_claimers", _columnsOfferClaimers, _foreignKeysOfferClaimers, _indicesOfferClaimers);
        final TableInfo _existingOfferClaimers = TableInfo.read(db, "offer_claimers");
        if (!_infoOfferClaimers.equals(_existingOfferClaimers)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("offer_claimers(com.brilatix.app.data.homecontent.database.entities.articles.ClaimerDb).\n Expected:\n",
                  _infoOfferClaimers, "\n Found:\n", _existingOfferClaimers));
        }
        // Capacity 15 includes article_id through c_2.b. price is INTEGER here, unlike the TEXT
        // price columns elsewhere, and the two must not be mixed when copying rows between tables.
        final HashMap<String, TableInfo.Column> _columnsAttachable = new HashMap<String, TableInfo.Column>(15);
        _columnsAttachable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsAttachable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsAttachable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsAttachable.put("end_at", new TableInfo.Column("end_at", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("rsvp_enabled", new TableInfo.Column("rsvp_enabled", "INTEGER", false, 0, null, 1));
        _columnsAttachable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsAttachable.put("description_title", new TableInfo.Column("description_title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachable = androidx.compose.foundation.c_2.b(_columnsAttachable, "article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesAttachable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachable = new TableInfo("attachable", _columnsAttachable, _foreignKeysAttachable, _indicesAttachable);
        final TableInfo _existingAttachable = TableInfo.read(db, "attachable");
        if (!_infoAttachable.equals(_existingAttachable)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("attachable(com.brilatix.app.data.homecontent.database.entities.articles.AttachableDb).\n Expected:\n",
                  _infoAttachable, "\n Found:\n", _existingAttachable));
        }
        // Validated exactly like home_screen_content_entries, since both tables have the same four
        // columns and the same key.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenContentListSpotlightItem = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeScreenContentListSpotlightItem.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenContentListSpotlightItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentListSpotlightItem.put("building_uuid", new TableInfo.Column("building_uuid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenContentListSpotlightItem = androidx.compose.foundation.c_2.b(_columnsHomeScreenContentListSpotlightItem, "content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHomeScreenContentListSpotlightItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenContentListSpotlightItem = new TableInfo("home_screen_content_list_spotlight_item", _columnsHomeScreenContentListSpotlightItem, _foreignKeysHomeScreenContentListSpotlightItem, _indicesHomeScreenContentListSpotlightItem);
        final TableInfo _existingHomeScreenContentListSpotlightItem = TableInfo.read(db, "home_screen_content_list_spotlight_item");
        if (!_infoHomeScreenContentListSpotlightItem.equals(_existingHomeScreenContentListSpotlightItem)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_content_list_spotlight_item(com.brilatix.app.data.homecontent.database.entities.homescreen.SpotlightCategoryDataDb).\n Expected:\n",
                  _infoHomeScreenContentListSpotlightItem, "\n Found:\n", _existingHomeScreenContentListSpotlightItem));
        }
        // Same thirteen-column shape and non-null content_entry_uuid as
        // home_screen_content_list_items, but a separate table with its own entity class.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenSpotlightContentListItem = new HashMap<String, TableInfo.Column>(13);
        _columnsHomeScreenSpotlightContentListItem.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("description_title", new TableInfo.Column("description_title", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("image_alt_text", new TableInfo.Column("image_alt_text", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("rsvp_enabled", new TableInfo.Column("rsvp_enabled", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsHomeScreenSpotlightContentListItem.put("content_entry_uuid", new TableInfo.Column("content_entry_uuid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenSpotlightContentListItem = androidx.compose.foundation.c_2.b(_columnsHomeScreenSpotlightContentListItem, "content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHomeScreenSpotlightContentListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenSpotlightContentListItem = new TableInfo("home_screen_spotlight_content_list_item", _columnsHomeScreenSpotlightContentListItem, _foreignKeysHomeScreenSpotlightContentListItem, _indicesHomeScreenSpotlightContentListItem);
        final TableInfo _existingHomeScreenSpotlightContentListItem = TableInfo.read(db, "home_screen_spotlight_content_list_item");
        if (!_infoHomeScreenSpotlightContentListItem.equals(_existingHomeScreenSpotlightContentListItem)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_spotlight_content_list_item(com.brilatix.app.data.homecontent.database.entities.homescreen.SpotlightCategoryInfoDb).\n Expected:\n",
                  _infoHomeScreenSpotlightContentListItem, "\n Found:\n", _existingHomeScreenSpotlightContentListItem));
        }
        // The map key "index" is the bare column name. Only the SQL needs backtick quoting; the
        // TableInfo comparison does not.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenContentCategories = new HashMap<String, TableInfo.Column>(6);
        _columnsHomeScreenContentCategories.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenContentCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentCategories.put("building_uuid", new TableInfo.Column("building_uuid", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentCategories.put("category_type", new TableInfo.Column("category_type", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContentCategories.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenContentCategories = androidx.compose.foundation.c_2.b(_columnsHomeScreenContentCategories, "content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHomeScreenContentCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenContentCategories = new TableInfo("home_screen_content_categories", _columnsHomeScreenContentCategories, _foreignKeysHomeScreenContentCategories, _indicesHomeScreenContentCategories);
        final TableInfo _existingHomeScreenContentCategories = TableInfo.read(db, "home_screen_content_categories");
        if (!_infoHomeScreenContentCategories.equals(_existingHomeScreenContentCategories)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_content_categories(com.brilatix.app.data.homecontent.database.entities.homescreen.HomeScreenCategoryDb).\n Expected:\n",
                  _infoHomeScreenContentCategories, "\n Found:\n", _existingHomeScreenContentCategories));
        }
        // Capacity 25. uuid is the key, and category_uuid and building_uuid are the two other
        // non-null columns, so each content row must name both its category and its building.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenContent = new HashMap<String, TableInfo.Column>(25);
        _columnsHomeScreenContent.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenContent.put("category_uuid", new TableInfo.Column("category_uuid", "TEXT", true, 0, null, 1));
        _columnsHomeScreenContent.put("building_uuid", new TableInfo.Column("building_uuid", "TEXT", true, 0, null, 1));
        _columnsHomeScreenContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("image_alt_text", new TableInfo.Column("image_alt_text", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("cta_url", new TableInfo.Column("cta_url", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("cta_label", new TableInfo.Column("cta_label", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("directions", new TableInfo.Column("directions", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("display_calendar_icon", new TableInfo.Column("display_calendar_icon", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenContent.put("display_start_at", new TableInfo.Column("display_start_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("end_at", new TableInfo.Column("end_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenContent.put("content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("navigation_command_type", new TableInfo.Column("navigation_command_type", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("navigation_command_value", new TableInfo.Column("navigation_command_value", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("navigation_command_option_building_uuid", new TableInfo.Column("navigation_command_option_building_uuid", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("navigation_command_option_uuid", new TableInfo.Column("navigation_command_option_uuid", "TEXT", false, 0, null, 1));
        _columnsHomeScreenContent.put("navigation_command_option_title", new TableInfo.Column("navigation_command_option_title", "TEXT", false, 0, null, 1));
        // navigation_command_option_url is the last home_screen_content column, so it is passed to
        // c_2.b instead of being put directly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenContent = androidx.compose.foundation.c_2.b(_columnsHomeScreenContent, "navigation_command_option_url", new TableInfo.Column("navigation_command_option_url", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHomeScreenContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenContent = new TableInfo("home_screen_content", _columnsHomeScreenContent, _foreignKeysHomeScreenContent, _indicesHomeScreenContent);
        final TableInfo _existingHomeScreenContent = TableInfo.read(db, "home_screen_content");
        if (!_infoHomeScreenContent.equals(_existingHomeScreenContent)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_content(com.brilatix.app.data.homecontent.database.entities.homescreen.HomeScreenContentDb).\n Expected:\n",
                  _infoHomeScreenContent, "\n Found:\n", _existingHomeScreenContent));
        }
        // Capacity 15 covers fourteen direct entries plus content_locale. Every column except uuid
        // is nullable.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenPromotedContent = new HashMap<String, TableInfo.Column>(15);
        _columnsHomeScreenPromotedContent.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsHomeScreenPromotedContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("image_alt_text", new TableInfo.Column("image_alt_text", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("rsvp_enabled", new TableInfo.Column("rsvp_enabled", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("end_at", new TableInfo.Column("end_at", "TEXT", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("display_calendar_icon", new TableInfo.Column("display_calendar_icon", "INTEGER", false, 0, null, 1));
        _columnsHomeScreenPromotedContent.put("building_uuid", new TableInfo.Column("building_uuid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenPromotedContent = androidx.compose.foundation.c_2.b(_columnsHomeScreenPromotedContent, "content_locale", new TableInfo.Column("content_locale", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHomeScreenPromotedContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenPromotedContent = new TableInfo("home_screen_promoted_content", _columnsHomeScreenPromotedContent, _foreignKeysHomeScreenPromotedContent, _indicesHomeScreenPromotedContent);
        final TableInfo _existingHomeScreenPromotedContent = TableInfo.read(db, "home_screen_promoted_content");
        if (!_infoHomeScreenPromotedContent.equals(_existingHomeScreenPromotedContent)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("home_screen_promoted_content(com.brilatix.app.data.homecontent.database.entities.homescreen.HomeScreenPromotedContentDb).\n Expected:\n",
                  _infoHomeScreenPromotedContent, "\n Found:\n", _existingHomeScreenPromotedContent));
        }
        // sanitized_tag maps to an entity from a rich-text package but lives in this database. All
        // three of its columns are non-null, with uuid as the key.
        final HashMap<String, TableInfo.Column> _columnsSanitizedTag = new HashMap<String, TableInfo.Column>(3);
        _columnsSanitizedTag.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsSanitizedTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSanitizedTag = androidx.compose.foundation.c_2.b(_columnsSanitizedTag, "building_uuid", new TableInfo.Column("building_uuid", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesSanitizedTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSanitizedTag = new TableInfo("sanitized_tag", _columnsSanitizedTag, _foreignKeysSanitizedTag, _indicesSanitizedTag);
        final TableInfo _existingSanitizedTag = TableInfo.read(db, "sanitized_tag");
        if (!_infoSanitizedTag.equals(_existingSanitizedTag)) {
          return new RoomOpenHelper.ValidationResult(false, androidx.compose.foundation.b_2.a("sanitized_tag(com.brilatix.app.data.richtext.database.entities.SanitizedTagDb).\n Expected:\n",
                  _infoSanitizedTag, "\n Found:\n", _existingSanitizedTag));
        }
        // Reached only when all 21 tables match. A null message means Room has nothing to report
        // and continues opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7af760dfc8d0a54f3531b07830a83564", "f4f8ee50ee0e6b7ded8967685162652b");
    // The configuration carries the context, the file name and the callback built above. With a
    // null name, the platform helper creates an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides the SQLite implementation. The database is not
    // opened here; the first readable or writable request opens it and runs the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because no table is an FTS table with shadow tables and no views are
  // declared. The 21 names listed are the tables whose changes observers can track; a table left
  // out would never notify them.
  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_screen_content_entries","home_screen_content_list_items","events","universal_content","claims_details","article_companies","event_users","tracings","executions","resolvers","cache_controls","hints","offer_rules","offer_claimers","attachable","home_screen_content_list_spotlight_item","home_screen_spotlight_content_list_item","home_screen_content_categories","home_screen_content","home_screen_promoted_content","sanitized_tag");
  }

  // Removes every row but keeps every table, so the schema and its identity row survive. The
  // cached DAO instances also stay valid.
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries,
    // because deleting 21 tables can block.
    super.assertNotMainThread();
    // Getting the writable database may open the file and run the delegate's creation, migration
    // and open callbacks first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so other connections see either every table cleared or
      // none.
      super.beginTransaction();
      // No FOREIGN KEY constraints exist, so the order of the deletes is free. They follow
      // creation order to match the other lists.
      _db.execSQL("DELETE FROM `home_screen_content_entries`");
      _db.execSQL("DELETE FROM `home_screen_content_list_items`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `universal_content`");
      _db.execSQL("DELETE FROM `claims_details`");
      _db.execSQL("DELETE FROM `article_companies`");
      _db.execSQL("DELETE FROM `event_users`");
      // DELETE does not reset SQLite's AUTOINCREMENT counters. If tracings held ids up to 10, the
      // next inserted tracing gets id 11, not 1.
      _db.execSQL("DELETE FROM `tracings`");
      _db.execSQL("DELETE FROM `executions`");
      _db.execSQL("DELETE FROM `resolvers`");
      _db.execSQL("DELETE FROM `cache_controls`");
      _db.execSQL("DELETE FROM `hints`");
      _db.execSQL("DELETE FROM `offer_rules`");
      _db.execSQL("DELETE FROM `offer_claimers`");
      _db.execSQL("DELETE FROM `attachable`");
      _db.execSQL("DELETE FROM `home_screen_content_list_spotlight_item`");
      _db.execSQL("DELETE FROM `home_screen_spotlight_content_list_item`");
      _db.execSQL("DELETE FROM `home_screen_content_categories`");
      _db.execSQL("DELETE FROM `home_screen_content`");
      _db.execSQL("DELETE FROM `home_screen_promoted_content`");
      _db.execSQL("DELETE FROM `sanitized_tag`");
      // Without this call, endTransaction rolls back, and a failing delete leaves all tables as
      // they were.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed even when a delete throws. The exception still
      // propagates after the cleanup below.
      super.endTransaction();
      if (!androidx.compose.foundation.a_2.e(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations are declared, so Room relies on migrations supplied by the builder or
  // on destructive fallback when the schema changes.
  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Empty because no auto-migration needs a spec class. Room checks that every class returned here
  // was given to it when building.
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the six DAO interfaces to an empty list. Room reads this when building the
  // database, and an empty list means that DAO needs no type converter supplied.
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UniversalContentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ArticleDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TracingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HomeScreenContentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HomeScreenDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the unlocked read returns an existing instance cheaply, and the
  // second check inside the lock stops two threads from each building one. The returned instance
  // is shared by all callers.
  @Override
  public final HomeScreenContentDao homeScreenContentDao() {
    if (homeScreenContentDao != null) {
      return homeScreenContentDao;
    } else {
      synchronized(this) {
        if(homeScreenContentDao == null) {
          homeScreenContentDao = new HomeScreenContentDaoImpl(this);
        }
        return homeScreenContentDao;
      }
    }
  }

  // Returns a HomeScreenDaoImpl typed as HomeScreenDao, cached in the homeScreenDao field despite
  // the accessor's name.
  @Override
  public final HomeScreenDao contentIndexDao() {
    if (homeScreenDao != null) {
      return homeScreenDao;
    } else {
      synchronized(this) {
        if(homeScreenDao == null) {
          homeScreenDao = new HomeScreenDaoImpl(this);
        }
        return homeScreenDao;
      }
    }
  }

  // Same lazy pattern. The lock is the database object itself, so all six accessors serialize
  // against each other only during first creation.
  @Override
  public final ArticleDao articleDao() {
    if (articleDao != null) {
      return articleDao;
    } else {
      synchronized(this) {
        if(articleDao == null) {
          articleDao = new ArticleDaoImpl(this);
        }
        return articleDao;
      }
    }
  }

  // Builds EventDaoImpl with this database on first use and returns the cached instance on every
  // later call.
  @Override
  public final EventDao eventDao() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  // Same pattern for TracingDaoImpl. Once the field is set, the unlocked read returns it, so later
  // calls never wait on the lock.
  @Override
  public final TracingDao tracingDao() {
    if (tracingDao != null) {
      return tracingDao;
    } else {
      synchronized(this) {
        if(tracingDao == null) {
          tracingDao = new TracingDaoImpl(this);
        }
        return tracingDao;
      }
    }
  }

  // Same pattern for UniversalContentDaoImpl. Because the field is volatile, a thread that skips
  // the lock still sees the fully built instance.
  @Override
  public final UniversalContentDao universalContentDao() {
    if (universalContentDao != null) {
      return universalContentDao;
    } else {
      synchronized(this) {
        if(universalContentDao == null) {
          universalContentDao = new UniversalContentDaoImpl(this);
        }
        return universalContentDao;
      }
    }
  }
}
