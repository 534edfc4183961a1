/*
 * A Room database with five tables at schema version 11. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates those tables. The invalidation tracker watches the
 * same five tables, so observing queries run again after writes. Each DAO getter creates its DAO
 * on first use and then returns that one instance, using double-checked locking on a volatile
 * field. clearAllTables empties every table in one transaction, then checkpoints the write-ahead
 * log and compacts the file.
 */
package com.calravia.chat.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.AuthDao;
import app.chat.dao.AuthDaoImpl;
import app.chat.dao.ChannelDao;
import app.chat.dao.ChannelDaoImpl;
import app.chat.dao.ChannelStore;
import app.chat.dao.ChannelStore_Impl;
import app.chat.dao.MessageDao;
import app.chat.dao.MessageDao2;
import app.chat.dao.MessageRepository;
import app.chat.dao.RemoteKeyDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of ChatDatabases with five tables at schema version 11: Messages, Channel,
 * Auth, MessageRemoteKey and ChannelRemoteKey.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabases_Impl extends ChatDatabases {
  // volatile lets a DAO assigned inside the synchronized block be seen fully by threads that read
  // the field without the lock in the getters.
  private volatile MessageDao _messageDao;

  private volatile ChannelStore _channelStore;

  private volatile MessageRepository _messageRepository;

  private volatile ChannelDao _channelDao;

  private volatile AuthDao _authDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 11 is the schema version Room compares with the stored one. A different stored version leads
    // to migrations, or to dropAllTables and createAllTables when destructive fallback is
    // configured.
    final RoomOpenHelper _openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // createdAt alone is the primary key, so two messages with the same createdAt, even in
        // different channels, compete for one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`sendingStatus` TEXT, `channelId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `action` TEXT NOT NULL, `message` TEXT NOT NULL, `imageUrls` TEXT NOT NULL, `type` TEXT NOT NULL, `clientGenId` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `attachment` TEXT NOT NULL, `messageCreatedAt` INTEGER, `metadata` TEXT, PRIMARY KEY(`createdAt`))");
        // Keyed on channelId, not id, so a second channel row with the same channelId replaces or
        // conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `app` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `listId` TEXT NOT NULL, `buyerId` TEXT NOT NULL, `sellerId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastMessage` TEXT NOT NULL, `lastMessageCreatedAt` INTEGER NOT NULL, `lastMessageType` TEXT NOT NULL, `joinedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `statusMessage` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `itemName` TEXT NOT NULL, `itemImage` TEXT NOT NULL, `itemPrice` TEXT NOT NULL, `userId` TEXT NOT NULL, `role` TEXT NOT NULL, `category` TEXT NOT NULL, `draftMessage` TEXT, `metadata` TEXT, `itemMetadata` TEXT, PRIMARY KEY(`channelId`))");
        // At most one auth row per user id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Auth` (`userId` TEXT NOT NULL, `chatToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // One paging-key row per channel; both keys may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageRemoteKey` (`channelId` TEXT NOT NULL, `nextPageKey` INTEGER, `prevPageKey` INTEGER, PRIMARY KEY(`channelId`))");
        // One paging-key row per user for the channel list; both keys may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelRemoteKey` (`userId` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`userId`))");
        // Room's own bookkeeping table, kept beside the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash, which Room checks against the expected hash on later
        // opens to detect schema changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e60455dedd97856c7a472ece6f5c4bac')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // No table has foreign keys, so the order of these drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `Messages`");
        db.execSQL("DROP TABLE IF EXISTS `Channel`");
        db.execSQL("DROP TABLE IF EXISTS `Auth`");
        db.execSQL("DROP TABLE IF EXISTS `MessageRemoteKey`");
        db.execSQL("DROP TABLE IF EXISTS `ChannelRemoteKey`");
        // Registered callbacks learn of the destructive migration only after all five tables are
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables, so callbacks see the empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database is stored and the invalidation tracker is set up before user callbacks
        // run, so they can already query and observe.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers before migrating; none of these tables is
        // full-text.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected Messages columns; the capacity of 15 matches its 15 columns. Each Column
        // gives the name, type, not-null flag, primary-key position (0 when not part of the key)
        // and default value.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(15);
        _columnsMessages.put("sendingStatus", new TableInfo.Column("sendingStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createdAt is at key position 1, matching PRIMARY KEY(`createdAt`) in the create
        // statement.
        _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("clientGenId", new TableInfo.Column("clientGenId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("attachment", new TableInfo.Column("attachment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("messageCreatedAt", new TableInfo.Column("messageCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("Messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // Reads the table's schema as it exists on disk, so it can be compared with the expected
        // one.
        final TableInfo _existingMessages = TableInfo.read(db, "Messages");
        if (!_infoMessages.equals(_existingMessages)) {
          // The first mismatching table ends validation with an Expected and Found report; tables
          // after it are not checked. Room then refuses to open the database.
          return new RoomOpenHelper.ValidationResult(false, "Messages(com.calravia.chat.models.CCLocalMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // The expected Channel columns; the capacity of 26 matches its 26 columns, with channelId
        // as the only key column.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(26);
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("app", new TableInfo.Column("app", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("listId", new TableInfo.Column("listId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("buyerId", new TableInfo.Column("buyerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("sellerId", new TableInfo.Column("sellerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastMessageCreatedAt", new TableInfo.Column("lastMessageCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastMessageType", new TableInfo.Column("lastMessageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("joinedAt", new TableInfo.Column("joinedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("itemImage", new TableInfo.Column("itemImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("itemPrice", new TableInfo.Column("itemPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("draftMessage", new TableInfo.Column("draftMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("itemMetadata", new TableInfo.Column("itemMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "Channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.calravia.chat.models.CCChannel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Auth: userId is the key, and both tokens are required text.
        final HashMap<String, TableInfo.Column> _columnsAuth = new HashMap<String, TableInfo.Column>(3);
        _columnsAuth.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuth.put("chatToken", new TableInfo.Column("chatToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuth.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuth = new TableInfo("Auth", _columnsAuth, _foreignKeysAuth, _indicesAuth);
        final TableInfo _existingAuth = TableInfo.read(db, "Auth");
        if (!_infoAuth.equals(_existingAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "Auth(com.calravia.chat.models.CCAuth).\n"
                  + " Expected:\n" + _infoAuth + "\n"
                  + " Found:\n" + _existingAuth);
        }
        // MessageRemoteKey: channelId is the key, and both page keys are nullable integers.
        final HashMap<String, TableInfo.Column> _columnsMessageRemoteKey = new HashMap<String, TableInfo.Column>(3);
        _columnsMessageRemoteKey.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRemoteKey.put("nextPageKey", new TableInfo.Column("nextPageKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRemoteKey.put("prevPageKey", new TableInfo.Column("prevPageKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageRemoteKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageRemoteKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageRemoteKey = new TableInfo("MessageRemoteKey", _columnsMessageRemoteKey, _foreignKeysMessageRemoteKey, _indicesMessageRemoteKey);
        final TableInfo _existingMessageRemoteKey = TableInfo.read(db, "MessageRemoteKey");
        if (!_infoMessageRemoteKey.equals(_existingMessageRemoteKey)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageRemoteKey(entity.RemoteKey).\n"
                  + " Expected:\n" + _infoMessageRemoteKey + "\n"
                  + " Found:\n" + _existingMessageRemoteKey);
        }
        // ChannelRemoteKey: userId is the key, and both keys are nullable integers.
        final HashMap<String, TableInfo.Column> _columnsChannelRemoteKey = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelRemoteKey.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRemoteKey.put("prevKey", new TableInfo.Column("prevKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRemoteKey.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelRemoteKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelRemoteKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelRemoteKey = new TableInfo("ChannelRemoteKey", _columnsChannelRemoteKey, _foreignKeysChannelRemoteKey, _indicesChannelRemoteKey);
        final TableInfo _existingChannelRemoteKey = TableInfo.read(db, "ChannelRemoteKey");
        if (!_infoChannelRemoteKey.equals(_existingChannelRemoteKey)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelRemoteKey(entity.CachedChannel).\n"
                  + " Expected:\n" + _infoChannelRemoteKey + "\n"
                  + " Found:\n" + _existingChannelRemoteKey);
        }
        // Reached only when all five tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e60455dedd97856c7a472ece6f5c4bac", "888980d7ff7d94b5dbe9447bcc51be34");
    // The file name comes from the Room configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelperCallback).build();
    // The helper factory comes from the builder, so a custom SQLite factory set there is used
    // here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table has a shadow table and no view is defined, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names passed here are the tables whose writes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Messages","Channel","Auth","MessageRemoteKey","ChannelRemoteKey");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The deletes share one transaction, so a failure partway leaves every table unchanged.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Messages`");
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `Auth`");
      _db.execSQL("DELETE FROM `MessageRemoteKey`");
      _db.execSQL("DELETE FROM `ChannelRemoteKey`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared; upgrades depend on migrations or fallback set on the
    // builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the type converters it needs, so Room can check they were supplied
    // when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDao2.getDependencies());
    _typeConvertersMap.put(ChannelStore.class, ChannelStore_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageRepository.class, RemoteKeyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.getRequiredConverters());
    // AuthDao is registered with an empty converter list.
    _typeConvertersMap.put(AuthDao.class, AuthDaoImpl.emptyTypeList());
    return _typeConvertersMap;
  }

  // Two threads that both see null enter the lock one at a time. The first creates the DAO and the
  // second finds it set, so both get the same instance.
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao2(this);
        }
        return _messageDao;
      }
    }
  }

  // Despite the method name, this returns the ChannelStore instance, created lazily like the other
  // DAOs.
  @Override
  public ChannelStore getChannelRemoteKeyDao() {
    if (_channelStore != null) {
      return _channelStore;
    } else {
      synchronized(this) {
        if(_channelStore == null) {
          _channelStore = new ChannelStore_Impl(this);
        }
        return _channelStore;
      }
    }
  }

  // Despite the method name, this returns the MessageRepository instance, built as
  // RemoteKeyDaoImpl.
  @Override
  public MessageRepository getMessageRemoteKeyDao() {
    if (_messageRepository != null) {
      return _messageRepository;
    } else {
      synchronized(this) {
        if(_messageRepository == null) {
          _messageRepository = new RemoteKeyDaoImpl(this);
        }
        return _messageRepository;
      }
    }
  }

  // Same lazy single-instance pattern for ChannelDao.
  @Override
  public ChannelDao getChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  // Despite the method name, this returns the AuthDao instance.
  @Override
  public AuthDao getAttachmentDao() {
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDaoImpl(this);
        }
        return _authDao;
      }
    }
  }

}
