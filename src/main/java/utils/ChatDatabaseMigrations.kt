/*
 * Each method takes the open database and runs the SQL for one version step. The two lists at the
 * top serve only the last step, which drops the tables by name and then creates them from full
 * statements. A step with an empty body leaves tables and rows as they are, so a database at any
 * version from 2 reaches 10 unchanged.
 */
package utils

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema steps of the chat database (ChatDatabases). The chat tables only cache what the chat
 * server holds, so the steps before 10 → 11 change nothing and 10 → 11 rebuilds every chat table
 * in its version-11 shape; the cached rows are fetched again from the server.
 */
object ChatDatabaseMigrations {
    /**
     * These names must match the tables created in CHAT_TABLE_SQL. A table missing from this list
     * would keep its old shape, and IF NOT EXISTS would then skip its create statement.
     */
    private val CHAT_TABLES = listOf("Messages", "Channel", "Auth", "MessageRemoteKey", "ChannelRemoteKey")

    /**
     * Each statement gives a table's full version-11 columns and primary key. Messages is keyed on
     * createdAt, so two messages with the same createdAt value cannot both be stored.
     */
    private val CHAT_TABLE_SQL = listOf(
        "CREATE TABLE IF NOT EXISTS `Messages` (`sendingStatus` TEXT, `channelId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `action` TEXT NOT NULL, `message` TEXT NOT NULL, `imageUrls` TEXT NOT NULL, `type` TEXT NOT NULL, `clientGenId` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `attachment` TEXT NOT NULL, `messageCreatedAt` INTEGER, `metadata` TEXT, PRIMARY KEY(`createdAt`))",
        "CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `app` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `listId` TEXT NOT NULL, `buyerId` TEXT NOT NULL, `sellerId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastMessage` TEXT NOT NULL, `lastMessageCreatedAt` INTEGER NOT NULL, `lastMessageType` TEXT NOT NULL, `joinedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `statusMessage` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `itemName` TEXT NOT NULL, `itemImage` TEXT NOT NULL, `itemPrice` TEXT NOT NULL, `userId` TEXT NOT NULL, `role` TEXT NOT NULL, `category` TEXT NOT NULL, `draftMessage` TEXT, `metadata` TEXT, `itemMetadata` TEXT, PRIMARY KEY(`channelId`))",
        "CREATE TABLE IF NOT EXISTS `Auth` (`userId` TEXT NOT NULL, `chatToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, PRIMARY KEY(`userId`))",
        "CREATE TABLE IF NOT EXISTS `MessageRemoteKey` (`channelId` TEXT NOT NULL, `nextPageKey` INTEGER, `prevPageKey` INTEGER, PRIMARY KEY(`channelId`))",
        "CREATE TABLE IF NOT EXISTS `ChannelRemoteKey` (`userId` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`userId`))"
    )

    fun migrate2To3(database: SupportSQLiteDatabase) {}

    fun migrate3To4(database: SupportSQLiteDatabase) {}

    fun migrate4To5(database: SupportSQLiteDatabase) {}

    fun migrate5To6(database: SupportSQLiteDatabase) {}

    fun migrate6To7(database: SupportSQLiteDatabase) {}

    fun migrate7To8(database: SupportSQLiteDatabase) {}

    fun migrate8To9(database: SupportSQLiteDatabase) {}

    fun migrate9To10(database: SupportSQLiteDatabase) {}

    fun migrate10To11(database: SupportSQLiteDatabase) {
        // IF EXISTS lets the drop go through when a table was never created on that device.
        CHAT_TABLES.forEach { database.execSQL("DROP TABLE IF EXISTS `$it`") }
        // This runs after every drop has finished, so each create starts from an absent table.
        CHAT_TABLE_SQL.forEach { database.execSQL(it) }
    }
}
