/*
 * Defines the app's single Room database: seven entity tables, one DAO accessor per feature, and a
 * companion that lazily builds one shared instance. When an older file is first opened, Room runs
 * the registered Migration objects in version order. Each one passes its SupportSQLiteDatabase to
 * private helpers that issue raw DDL. A helper either ALTERs a table, which keeps its rows, or
 * drops and recreates it, which discards every row. If no chain of steps links the stored version
 * to the target, the destructive fallback rebuilds all tables from the entities. getInstance must
 * run before destroyInstance, because the latter reads the lateinit field directly.
 */
package com.melnotix.model.room

import android.content.Context
import android.database.SQLException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.resources.Logger
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.adview.AdParams
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.model.favourite.Favourites
import com.melnotix.model.favourite.Meta
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.room.converter.Converters
import com.melnotix.model.room.dao.AdViewDao
import com.melnotix.model.room.dao.FavouritesDao
import com.melnotix.model.room.dao.MetaDao
import com.melnotix.model.room.dao.NuAuthDao
import com.melnotix.model.room.dao.SavedSearchDao
import com.melnotix.model.room.dao.SavedSearchNotificationDao
import com.melnotix.model.room.dao.SearchSuggestionDao
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.model.savedsearch.SavedSearchNotification

/**
 * After migrating, Room checks each listed entity's table against the schema it derives from the
 * class. The version constant is the target the migration chain below must reach, otherwise the
 * destructive fallback applies.
 */
@Database(
    entities = [
        SearchData::class,
        SavedSearch::class,
        Favourites::class,
        Meta::class,
        AdParams::class,
        SavedSearchNotification::class,
        NuAuthAccount::class
    ],
    version = Constant.VERSION_DATABASE
)
/**
 * Registered at database level, so every entity and DAO here can use the conversions in Converters
 * without declaring them again.
 */
@TypeConverters(
    Converters::class
)
/**
 * Room supplies the concrete subclass. Callers get the one shared object through the companion's
 * getInstance instead of constructing it.
 */
abstract class MudahDatabase : RoomDatabase() {

    /**
     * Each accessor returns a DAO bound to this database, and all of them share its underlying
     * connection and transactions.
     */
    abstract fun saveSearchDao(): SavedSearchDao

    abstract fun savedSearchNotificationDao(): SavedSearchNotificationDao

    abstract fun searchSuggestionDao(): SearchSuggestionDao

    abstract fun favouritesDao(): FavouritesDao

    abstract fun metaDao(): MetaDao

    abstract fun adViewDao(): AdViewDao

    abstract fun nuAuthDao(): NuAuthDao

    companion object {

        /**
         * Holds the single database object. It stays uninitialized until getInstance builds it,
         * and the isInitialized check on its property reference is what tells the first call apart
         * from later ones.
         */
        private lateinit var INSTANCE: MudahDatabase

        /**
         * Builds the database on the first call and returns the same object on every later call.
         * applicationContext is passed so the database does not hold on to whichever Activity or
         * Service supplied the context. Building does not open the file. Room opens it, and runs
         * any pending migrations, on first access through a DAO or the open helper, so a migration
         * error surfaces there rather than here.
         */
        @Synchronized
        fun getInstance(
            context: Context
        ): MudahDatabase {
            // The method-level lock serializes callers, so two threads arriving together cannot
            // both see the field uninitialized and build twice.
            if (!::INSTANCE.isInitialized) {
                synchronized(MudahDatabase::class) {
                    // Each migration covers one version step, and Room chains them by start and
                    // end version. For example, a file at version 19 runs 19→20, 20→21 and 21→22
                    // in that order within one upgrade. fallbackToDestructiveMigration applies
                    // only where no such chain exists, for instance if the target constant is
                    // raised past 22 without a matching step. In that case every table is dropped
                    // and recreated from the entities, and all rows are lost.
                    INSTANCE = Room
                        .databaseBuilder(
                            context.applicationContext,
                            MudahDatabase::class.java,
                            "dash"
                        )
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .addMigrations(MIGRATION_6_7)
                        .addMigrations(MIGRATION_7_8)
                        .addMigrations(MIGRATION_8_9)
                        .addMigrations(MIGRATION_9_10)
                        .addMigrations(MIGRATION_10_11)
                        .addMigrations(MIGRATION_11_12)
                        .addMigrations(MIGRATION_12_13)
                        .addMigrations(MIGRATION_13_14)
                        .addMigrations(MIGRATION_14_15)
                        .addMigrations(MIGRATION_15_16)
                        .addMigrations(MIGRATION_16_17)
                        .addMigrations(MIGRATION_17_18)
                        .addMigrations(MIGRATION_18_19)
                        .addMigrations(MIGRATION_19_20)
                        .addMigrations(MIGRATION_20_21)
                        .addMigrations(MIGRATION_21_22)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            // Every path through the method sets the field before this line is reached.
            return INSTANCE
        }

        /**
         * Closes the shared database. It reads the lateinit field directly, so calling it before
         * any getInstance throws UninitializedPropertyAccessException. The field keeps pointing at
         * the closed object afterwards.
         */
        fun destroyInstance() {
            INSTANCE.close()
        }

        /**
         * Steps 1→2 through 4→5 each rebuild the same SavedSearch table. A file at version 1
         * therefore drops and recreates it four times in a row and ends with an empty table in the
         * createSavedSearchTable layout.
         */
        private val MIGRATION_1_2: Migration =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createSavedSearchTable(database)
                }
            }

        private val MIGRATION_2_3: Migration =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createSavedSearchTable(database)
                }
            }

        private val MIGRATION_3_4: Migration =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createSavedSearchTable(database)
                }
            }

        private val MIGRATION_4_5: Migration =
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createSavedSearchTable(database)
                }
            }

        /**
         * Creates four tables in one step. None references another, so the order of the four calls
         * does not matter. Each call drops its table first, so the step also succeeds when a table
         * of that name already exists.
         */
        private val MIGRATION_5_6: Migration =
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createFavouriteTable(database)
                    createAdViewTable(database)
                    createMetaTable(database)
                    createSavedSearchNotificationTable(database)
                }
            }

        /**
         * NuAuthAccount is dropped and recreated, so any account row stored before version 7 is
         * lost. The columns added later arrive through the ALTER steps 10→11, 17→18 and 19→20,
         * which keep rows.
         */
        private val MIGRATION_6_7: Migration =
            object : Migration(6, 7) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createNuAuthTable(database)
                }
            }

        /**
         * This is the only step whose failure is tolerated: addInspectionInAdViewTable catches the
         * SQL error, so the upgrade still continues to version 8.
         */
        private val MIGRATION_7_8: Migration =
            object : Migration(7, 8) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    addInspectionInAdViewTable(database)
                }
            }

        /**
         * Steps 8→9, 9→10, 13→14, 15→16, 16→17, 18→19 and 19→20 all use the same rebuild, and each
         * run discards every cached AdView row. A file at version 8, for example, empties AdView
         * twice on its way to version 10.
         */
        private val MIGRATION_8_9: Migration =
            object : Migration(8, 9) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTable(database)
                }
            }

        private val MIGRATION_9_10: Migration =
            object : Migration(9, 10) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTable(database)
                }
            }

        /**
         * Keeps existing NuAuthAccount rows. See updateNuAuthTable for the value they receive in
         * the new column.
         */
        private val MIGRATION_10_11: Migration =
            object : Migration(10, 11) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    updateNuAuthTable(database)
                }
            }

        /**
         * RecentSearch starts here with no description or label column. Steps 14→15 and 21→22 add
         * those columns with ALTER, so its rows survive both later steps.
         */
        private val MIGRATION_11_12: Migration =
            object : Migration(11, 12) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createRecentSearch(database)
                }
            }

        /**
         * Both tables are rebuilt in their second layouts, so saved searches and favourites stored
         * before version 13 are gone after this step.
         */
        private val MIGRATION_12_13: Migration =
            object : Migration(12, 13) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createSavedSearchV2Table(database)
                    createFavouriteV2Table(database)
                }
            }

        private val MIGRATION_13_14: Migration =
            object : Migration(13, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTable(database)
                }
            }

        private val MIGRATION_14_15: Migration =
            object : Migration(14, 15) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    addDescriptionInRecentSearchTable(database)
                }
            }

        private val MIGRATION_15_16: Migration =
            object : Migration(15, 16) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTable(database)
                }
            }

        private val MIGRATION_16_17: Migration =
            object : Migration(16, 17) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTable(database)
                }
            }

        /**
         * Keeps account rows. The two token columns arrive empty (NULL) for every existing
         * account.
         */
        private val MIGRATION_17_18: Migration =
            object : Migration(17, 18) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    addLightChatTokenInNuAuthTable(database)
                }
            }

        private val MIGRATION_18_19: Migration =
            object : Migration(18, 19) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTable(database)
                }
            }

        /**
         * Two independent changes in one step: NuAuthAccount rows keep their data and gain two
         * NULL columns, while AdView is emptied and rebuilt in the shared layout.
         */
        private val MIGRATION_19_20: Migration =
            object : Migration(19, 20) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    addChallengeTokenInNuAuthTable(database)
                    createAdViewTable(database)
                }
            }

        /**
         * Uses its own AdView layout instead of createAdViewTable. A file at version 19 therefore
         * builds the shared layout at 20 and then replaces it with this one at 21.
         */
        private val MIGRATION_20_21: Migration =
            object : Migration(20, 21) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    createAdViewTableV20TOV21(database)
                }
            }

        /**
         * Last step of the chain. RecentSearch keeps its rows and gains label, while AdView is
         * rebuilt once more in the 21→22 layout.
         */
        private val MIGRATION_21_22: Migration =
            object : Migration(21, 22) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    addLabelInRecentSearchTable(database)
                    createAdViewTableV21TOV22(database)
                }
            }

        /**
         * Adds two nullable TEXT columns, and existing rows read NULL in both. SQLite rejects
         * adding a column that is already present. Nothing here catches that, so the error
         * propagates out of the migration and the open fails.
         */
        private fun addChallengeTokenInNuAuthTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL("ALTER TABLE NuAuthAccount ADD COLUMN challengeToken TEXT")
                execSQL("ALTER TABLE NuAuthAccount ADD COLUMN challengeMessage TEXT")
            }
        }

        /**
         * The column is nullable, so SQLite accepts it on a table that already has rows and fills
         * them with NULL.
         */
        private fun addDescriptionInRecentSearchTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL("ALTER TABLE RecentSearch ADD COLUMN description TEXT")
            }
        }

        /**
         * The catch takes android.database.SQLException, which the framework's SQLiteException
         * extends. A missing AdView table or an already present adInspection column is therefore
         * caught here instead of aborting the upgrade.
         */
        private fun addInspectionInAdViewTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                try {
                    execSQL("ALTER TABLE AdView ADD COLUMN adInspection TEXT")
                } catch (_ex: SQLException) {
                    // The error is passed to both Logger.record and CrashReporter.recordException
                    // and then swallowed. migrate returns normally, so Room still moves the file
                    // to version 8.
                    Logger.record(_ex)
                    CrashReporter.recordException(_ex)
                }
            }
        }

        /**
         * Nullable TEXT, so existing RecentSearch rows get NULL for label and keep all their other
         * values.
         */
        private fun addLabelInRecentSearchTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL("ALTER TABLE RecentSearch ADD COLUMN label TEXT")
            }
        }

        /**
         * Existing rows get NULL in both new columns. A failure in either statement is not caught
         * and aborts the upgrade.
         */
        private fun addLightChatTokenInNuAuthTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL("ALTER TABLE NuAuthAccount ADD COLUMN chatAccessToken TEXT")
                execSQL("ALTER TABLE NuAuthAccount ADD COLUMN chatRefreshToken TEXT")
            }
        }

        /**
         * Shared AdView layout for every step that rebuilds the table before version 21. listId is
         * the primary key, so a second row with the same listId conflicts with the first.
         */
        private fun createAdViewTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                // Dropping first means the CREATE always runs against a free name, so IF NOT
                // EXISTS never skips it. The cost is that every cached row is lost.
                execSQL(
                    "DROP TABLE IF EXISTS `AdView`"
                )
                // Columns declared TEXT DEFAULT 'null' default to the four-letter text, not SQL
                // NULL. trimIndent only strips the shared leading whitespace before the SQL
                // reaches SQLite.
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `AdView` (
                                        `listId` TEXT NOT NULL DEFAULT '',
                                        `statusCode` INTEGER NOT NULL DEFAULT 0,
                                        `adId` TEXT NOT NULL DEFAULT '',
                                        `easyAdUrl` TEXT NOT NULL DEFAULT '',
                                        `url` TEXT NOT NULL DEFAULT '',
                                        `adType` TEXT NOT NULL DEFAULT '',
                                        `subject` TEXT NOT NULL DEFAULT '',
                                        `price` TEXT NOT NULL DEFAULT '',
                                        `oldPrice` TEXT NOT NULL DEFAULT '',
                                        `priceTitle` TEXT NOT NULL DEFAULT '',
                                        `showMarkdown` INTEGER NOT NULL DEFAULT 0,
                                        `adSellerInfo` TEXT NOT NULL DEFAULT '',
                                        `adBodyCar` TEXT DEFAULT 'null',
                                        `adBodyJob` TEXT DEFAULT 'null',
                                        `adBodyApartment` TEXT DEFAULT 'null',
                                        `adBodyCommon` TEXT DEFAULT 'null',
                                        `adImage` TEXT NOT NULL DEFAULT '',
                                        `wholeJSONString` TEXT NOT NULL DEFAULT '',
                                        `adInspectionV2` TEXT DEFAULT 'null',
                                        `carWarranty` TEXT DEFAULT 'null',
                                        `descriptionParams` TEXT DEFAULT 'null',
                                        `escrow` TEXT DEFAULT 'null',
                                        `adCertified` TEXT DEFAULT 'null',
                                        `contacts` TEXT NOT NULL DEFAULT '',
                                        `touchPointBanner` TEXT DEFAULT 'null',
                                        PRIMARY KEY(`listId`))""".trimIndent()
                )
            }
        }

        /**
         * Layout from version 21. Compared with createAdViewTable it has no adInspectionV2,
         * carWarranty or adCertified column, and it adds valuePropositionBox at the end.
         */
        private fun createAdViewTableV20TOV21(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `AdView`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `AdView` (
                                        `listId` TEXT NOT NULL DEFAULT '',
                                        `statusCode` INTEGER NOT NULL DEFAULT 0,
                                        `adId` TEXT NOT NULL DEFAULT '',
                                        `easyAdUrl` TEXT NOT NULL DEFAULT '',
                                        `url` TEXT NOT NULL DEFAULT '',
                                        `adType` TEXT NOT NULL DEFAULT '',
                                        `subject` TEXT NOT NULL DEFAULT '',
                                        `price` TEXT NOT NULL DEFAULT '',
                                        `oldPrice` TEXT NOT NULL DEFAULT '',
                                        `priceTitle` TEXT NOT NULL DEFAULT '',
                                        `showMarkdown` INTEGER NOT NULL DEFAULT 0,
                                        `adSellerInfo` TEXT NOT NULL DEFAULT '',
                                        `adBodyCar` TEXT DEFAULT 'null',
                                        `adBodyJob` TEXT DEFAULT 'null',
                                        `adBodyApartment` TEXT DEFAULT 'null',
                                        `adBodyCommon` TEXT DEFAULT 'null',
                                        `adImage` TEXT NOT NULL DEFAULT '',
                                        `wholeJSONString` TEXT NOT NULL DEFAULT '',
                                        `descriptionParams` TEXT DEFAULT 'null',
                                        `escrow` TEXT DEFAULT 'null',
                                        `contacts` TEXT NOT NULL DEFAULT '',
                                        `touchPointBanner` TEXT DEFAULT 'null',
                                        `valuePropositionBox` TEXT DEFAULT 'null',
                                        PRIMARY KEY(`listId`))""".trimIndent()
                )
            }
        }

        /**
         * This is the AdView schema for 21→22. It is the V20TOV21 schema plus contactButtons. The
         * column set must match the AdParams entity, or Room rejects the migrated table.
         */
        private fun createAdViewTableV21TOV22(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `AdView`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `AdView` (
                                        `listId` TEXT NOT NULL DEFAULT '',
                                        `statusCode` INTEGER NOT NULL DEFAULT 0,
                                        `adId` TEXT NOT NULL DEFAULT '',
                                        `easyAdUrl` TEXT NOT NULL DEFAULT '',
                                        `url` TEXT NOT NULL DEFAULT '',
                                        `adType` TEXT NOT NULL DEFAULT '',
                                        `subject` TEXT NOT NULL DEFAULT '',
                                        `price` TEXT NOT NULL DEFAULT '',
                                        `oldPrice` TEXT NOT NULL DEFAULT '',
                                        `priceTitle` TEXT NOT NULL DEFAULT '',
                                        `showMarkdown` INTEGER NOT NULL DEFAULT 0,
                                        `adSellerInfo` TEXT NOT NULL DEFAULT '',
                                        `adBodyCar` TEXT DEFAULT 'null',
                                        `adBodyJob` TEXT DEFAULT 'null',
                                        `adBodyApartment` TEXT DEFAULT 'null',
                                        `adBodyCommon` TEXT DEFAULT 'null',
                                        `adImage` TEXT NOT NULL DEFAULT '',
                                        `wholeJSONString` TEXT NOT NULL DEFAULT '',
                                        `descriptionParams` TEXT DEFAULT 'null',
                                        `escrow` TEXT DEFAULT 'null',
                                        `contacts` TEXT NOT NULL DEFAULT '',
                                        `contactButtons` TEXT DEFAULT 'null',
                                        `touchPointBanner` TEXT DEFAULT 'null',
                                        `valuePropositionBox` TEXT DEFAULT 'null',
                                        PRIMARY KEY(`listId`))""".trimIndent()
                )
            }
        }

        /**
         * First Favourites layout, used by step 5→6. listId is the key, so the table holds one row
         * per listing. status defaults to the text 'created', while most other columns default to
         * empty text or 0.
         */
        private fun createFavouriteTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `Favourites`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `Favourites` (
                                        `loveId` TEXT NOT NULL DEFAULT '',
                                        `userId` TEXT NOT NULL DEFAULT '',
                                        `listId` TEXT NOT NULL DEFAULT '',
                                        `adOwnerUserId` TEXT NOT NULL DEFAULT '',
                                        `adTitle` TEXT NOT NULL DEFAULT '',
                                        `userNameWhoLove` TEXT NOT NULL DEFAULT '',
                                        `price` TEXT NOT NULL DEFAULT '',
                                        `createdTs` INTEGER NOT NULL DEFAULT 0,
                                        `adImage` TEXT NOT NULL DEFAULT '',
                                        `chatEnable` INTEGER NOT NULL DEFAULT 0,
                                        `phoneEnable` INTEGER NOT NULL DEFAULT 0,
                                        `totalPhotos` INTEGER NOT NULL DEFAULT 0,
                                        `companyAd` INTEGER NOT NULL DEFAULT 0,
                                        `adDate` TEXT NOT NULL DEFAULT '',
                                        `phone` TEXT NOT NULL DEFAULT '',
                                        `email` TEXT NOT NULL DEFAULT '',
                                        `region` TEXT NOT NULL DEFAULT '',
                                        `regionId` INTEGER NOT NULL DEFAULT 0,
                                        `subregion` TEXT NOT NULL DEFAULT '',
                                        `subregionId` INTEGER NOT NULL DEFAULT 0,
                                        `condition` TEXT DEFAULT '',
                                        `isSold` INTEGER NOT NULL DEFAULT 0,
                                        `adOwnerName` TEXT NOT NULL DEFAULT '',
                                        `categoryId` TEXT NOT NULL DEFAULT '',
                                        `category` TEXT DEFAULT '',
                                        `adId` TEXT DEFAULT '',
                                        `adType` TEXT DEFAULT '',
                                        `isSynced` INTEGER NOT NULL DEFAULT 0,
                                        `status` TEXT NOT NULL DEFAULT 'created',
                                        PRIMARY KEY(`listId`))""".trimIndent()
                )
            }
        }

        /**
         * Second Favourites layout, from step 12→13. It differs from createFavouriteTable only in
         * region, which loses NOT NULL and so may now hold NULL.
         */
        private fun createFavouriteV2Table(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `Favourites`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `Favourites` (
                                        `loveId` TEXT NOT NULL DEFAULT '',
                                        `userId` TEXT NOT NULL DEFAULT '',
                                        `listId` TEXT NOT NULL DEFAULT '',
                                        `adOwnerUserId` TEXT NOT NULL DEFAULT '',
                                        `adTitle` TEXT NOT NULL DEFAULT '',
                                        `userNameWhoLove` TEXT NOT NULL DEFAULT '',
                                        `price` TEXT NOT NULL DEFAULT '',
                                        `createdTs` INTEGER NOT NULL DEFAULT 0,
                                        `adImage` TEXT NOT NULL DEFAULT '',
                                        `chatEnable` INTEGER NOT NULL DEFAULT 0,
                                        `phoneEnable` INTEGER NOT NULL DEFAULT 0,
                                        `totalPhotos` INTEGER NOT NULL DEFAULT 0,
                                        `companyAd` INTEGER NOT NULL DEFAULT 0,
                                        `adDate` TEXT NOT NULL DEFAULT '',
                                        `phone` TEXT NOT NULL DEFAULT '',
                                        `email` TEXT NOT NULL DEFAULT '',
                                        `region` TEXT DEFAULT '',
                                        `regionId` INTEGER NOT NULL DEFAULT 0,
                                        `subregion` TEXT NOT NULL DEFAULT '',
                                        `subregionId` INTEGER NOT NULL DEFAULT 0,
                                        `condition` TEXT DEFAULT '',
                                        `isSold` INTEGER NOT NULL DEFAULT 0,
                                        `adOwnerName` TEXT NOT NULL DEFAULT '',
                                        `categoryId` TEXT NOT NULL DEFAULT '',
                                        `category` TEXT DEFAULT '',
                                        `adId` TEXT DEFAULT '',
                                        `adType` TEXT DEFAULT '',
                                        `isSynced` INTEGER NOT NULL DEFAULT 0,
                                        `status` TEXT NOT NULL DEFAULT 'created',
                                        PRIMARY KEY(`listId`))""".trimIndent()
                )
            }
        }

        /**
         * One counter row per userId. total starts at 0 when an insert does not supply it.
         */
        private fun createMetaTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `Meta`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `Meta` (
                                        `userId` TEXT NOT NULL DEFAULT '',
                                        `total` INTEGER NOT NULL DEFAULT 0,
                                        PRIMARY KEY(`userId`))""".trimIndent()
                )
            }
        }

        /**
         * accessToken, refreshToken and blocketToken are NOT NULL with no default, so every insert
         * must supply them or SQLite rejects the row. email and the two name columns may be NULL.
         */
        private fun createNuAuthTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `NuAuthAccount`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `NuAuthAccount` (
                                        `userId` TEXT NOT NULL,
                                        `email` TEXT,
                                        `firstName` TEXT,
                                        `lastName` TEXT,
                                        `accessToken` TEXT NOT NULL,
                                        `refreshToken` TEXT NOT NULL,
                                        `blocketToken` TEXT NOT NULL,
                                        PRIMARY KEY(`userId`))""".trimIndent()
                )
            }
        }

        /**
         * id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves it
         * null and never reuses the id of a deleted row. Every other column is nullable.
         */
        private fun createRecentSearch(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `RecentSearch`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `RecentSearch` (
                                        `id` INTEGER PRIMARY KEY AUTOINCREMENT,
                                        `type` TEXT,
                                        `suggestFrom` TEXT,
                                        `suggestKeyword` TEXT,
                                        `categoryId` INTEGER,
                                        `dataType` TEXT,
                                        `filterParams` TEXT)""".trimIndent()
                )
            }
        }

        /**
         * notificationId is the key. interval defaults to the text 'null', not SQL NULL.
         */
        private fun createSavedSearchNotificationTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `SavedSearchNotification`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `SavedSearchNotification` (
                                        `notificationId` TEXT NOT NULL DEFAULT '',
                                        `interval` TEXT DEFAULT 'null',
                                        PRIMARY KEY(`notificationId`))""".trimIndent()
                )
            }
        }

        /**
         * First SavedSearch layout, built by each of steps 1→2 to 4→5. savedSearchId is the key
         * and must be non-null. countNotifItem is the only other NOT NULL column and starts at 0.
         */
        private fun createSavedSearchTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `SavedSearch`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `SavedSearch` (
                                        `savedSearchId` TEXT NOT NULL,
                                        `name` TEXT,
                                        `userid` TEXT,
                                        `filter` TEXT,
                                        `webParam` TEXT,
                                        `appParam` TEXT,
                                        `eagleparam` TEXT,
                                        `bktParam` TEXT,
                                        `source` TEXT,
                                        `lastListedTime` INTEGER,
                                        `created` TEXT,
                                        `updated` TEXT,
                                        `interval` TEXT,
                                        `status` TEXT,
                                        `countNotifItem` INTEGER NOT NULL DEFAULT 0,
                                        PRIMARY KEY(`savedSearchId`))""".trimIndent()
                )
            }
        }

        /**
         * Second SavedSearch layout, from step 12→13. It has the createSavedSearchTable columns
         * plus a nullable query column after eagleparam. Room's schema check matches columns by
         * name, so their position in the list does not matter.
         */
        private fun createSavedSearchV2Table(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "DROP TABLE IF EXISTS `SavedSearch`"
                )
                execSQL(
                    """CREATE TABLE IF NOT EXISTS `SavedSearch` (
                                        `savedSearchId` TEXT NOT NULL,
                                        `name` TEXT,
                                        `userid` TEXT,
                                        `filter` TEXT,
                                        `webParam` TEXT,
                                        `appParam` TEXT,
                                        `eagleparam` TEXT,
                                        `query` TEXT,
                                        `bktParam` TEXT,
                                        `source` TEXT,
                                        `lastListedTime` INTEGER,
                                        `created` TEXT,
                                        `updated` TEXT,
                                        `interval` TEXT,
                                        `status` TEXT,
                                        `countNotifItem` INTEGER NOT NULL DEFAULT 0,
                                        PRIMARY KEY(`savedSearchId`))""".trimIndent()
                )
            }
        }

        /**
         * SQLite accepts a NOT NULL column added by ALTER only if it has a non-null default, so
         * DEFAULT '' is required here. Every existing account row receives that default in
         * irisToken.
         */
        private fun updateNuAuthTable(connection: SupportSQLiteDatabase) {
            connection.apply {
                execSQL(
                    "ALTER TABLE NuAuthAccount ADD COLUMN irisToken TEXT NOT NULL DEFAULT ''"
                )
            }
        }
    }
}
