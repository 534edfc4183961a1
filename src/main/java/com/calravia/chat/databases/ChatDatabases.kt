/*
 * Builds and holds a single Room database stored in the file "CHAT" and exposes five DAO
 * accessors. Callers obtain it through getInstance, which builds the database from the application
 * context on first use and returns the same object on every later call. A chain of migrations
 * takes older files up to version 11: step 1→2 changes nothing, and each later step hands its SQL
 * to ChatDatabaseMigrations. When Room finds no migration path to the current version, it drops
 * and recreates the tables instead of failing.
 */
package com.calravia.chat.databases

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chat.dao.AuthDao
import app.chat.dao.ChannelDao
import app.chat.dao.ChannelStore
import app.chat.dao.MessageDao
import app.chat.dao.MessageRepository
import utils.ChatDatabaseMigrations

/**
 * Room uses the functions in Converters whenever an entity field or DAO parameter has one of their
 * types, and stores the value as a text column.
 */
@TypeConverters(com.calravia.chat.databases.Converters::class)
abstract class ChatDatabases : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract accessors, and the declared return type, not the
     * method name, decides which DAO a caller receives.
     */
    abstract fun getMessageDao(): MessageDao
    abstract fun getChannelRemoteKeyDao(): ChannelStore
    abstract fun getMessageRemoteKeyDao(): MessageRepository
    abstract fun getChannelDao(): ChannelDao
    abstract fun getAttachmentDao(): AuthDao

    companion object {
        /**
         * Only getInstance assigns this field, and its isInitialized check keeps the lateinit from
         * being read before assignment.
         */
        private lateinit var INSTANCE: ChatDatabases
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // The body is empty, so a version-1 file is marked as version 2 without any schema
            // change, and the chain then continues at 2→3.
            override fun migrate(database: SupportSQLiteDatabase) {}
        }
        /**
         * Each step hands the SQL to ChatDatabaseMigrations. Room chains these in order, so a
         * version-3 file runs 3→4, 4→5, … through 10→11.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate2To3(database)
            }
        }
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate3To4(database)
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate4To5(database)
            }
        }
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate5To6(database)
            }
        }
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate6To7(database)
            }
        }
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate7To8(database)
            }
        }
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate8To9(database)
            }
        }
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate9To10(database)
            }
        }
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ChatDatabaseMigrations.migrate10To11(database)
            }
        }

        // -- Singleton --
        @Synchronized
        fun getInstance(context: Context): ChatDatabases {
            // @Synchronized locks the companion for the whole call, so a second thread waits here,
            // then finds the instance already built, and the builder runs once per process.
            if (!::INSTANCE.isInitialized) {
                synchronized(ChatDatabases::class) {
                    // Using the application context keeps the database from holding an Activity,
                    // and fallbackToDestructiveMigration makes Room drop and recreate the tables,
                    // losing local data, when no migration path reaches the current version.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        ChatDatabases::class.java, "CHAT"
                    ).addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7,
                        MIGRATION_7_8,
                        MIGRATION_8_9,
                        MIGRATION_9_10,
                        MIGRATION_10_11
                    ).fallbackToDestructiveMigration().build()

                }
            }
            return INSTANCE
        }
    }
}
