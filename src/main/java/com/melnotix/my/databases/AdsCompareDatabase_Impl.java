/*
 * Room database implementation for a single AdsCompare table at schema version 1. createOpenHelper
 * gives the configured SQLite helper factory a delegate that creates, drops, validates and opens
 * that schema. The invalidation tracker watches the same table, so observers hear about writes.
 * clearAllTables empties the table and then compacts the file.
 */
package com.melnotix.my.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import converters.Converter;
import converters.ConverterRegistry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AdsCompareDatabase_Impl extends AdsCompareDatabase {
  @Override
  public void clearAllTables() {
    // The delete, checkpoint and vacuum all block, so this refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AdsCompare`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first copies pending log pages into the main file, so the VACUUM
      // that follows can reclaim the space the delete freed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // AdsCompare has no FTS shadow tables and no views, so both maps are empty and the tracker
    // watches only the one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdsCompare");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdsCompare` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `listId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isSold` INTEGER NOT NULL, `createdTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The identity hash is kept in a single row with id 42. On later opens RoomOpenHelper
        // compares it with the hash passed below, which detects a schema change made without a
        // version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9830c715abc8fabef35f49b676af208e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // On destructive migration the table is dropped and each registered callback is told
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `AdsCompare`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialized before user callbacks run, so a
        // callback can already query and have its writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema. Each Column gives the name, SQL type, NOT NULL flag, position in the
        // primary key (0 when not part of it) and default value. Only id has position 1, which
        // makes it the sole key column.
        final HashMap<String, TableInfo.Column> _columnsAdsCompare = new HashMap<String, TableInfo.Column>(6);
        _columnsAdsCompare.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAdsCompare.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAdsCompare.put("listId", new TableInfo.Column("listId", "TEXT", true, 0, null, 1));
        _columnsAdsCompare.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsAdsCompare.put("isSold", new TableInfo.Column("isSold", "INTEGER", true, 0, null, 1));
        _columnsAdsCompare.put("createdTime", new TableInfo.Column("createdTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsCompare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsCompare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsCompare = new TableInfo("AdsCompare", _columnsAdsCompare, _foreignKeysAdsCompare, _indicesAdsCompare);
        // Reads the columns, foreign keys and indices actually in the file. Any difference from
        // the expected table, such as a nullable title, fails validation with both descriptions in
        // the message.
        final TableInfo _existingAdsCompare = TableInfo.read(_db, "AdsCompare");
        if (! _infoAdsCompare.equals(_existingAdsCompare)) {
          return new RoomOpenHelper.ValidationResult(false, "AdsCompare(com.melnotix.my.models.adsCompare.AdsCompare).\n"
                  + " Expected:\n" + _infoAdsCompare + "\n"
                  + " Found:\n" + _existingAdsCompare);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9830c715abc8fabef35f49b676af208e", "a7921ad89685e0427c9fa1b5f43941f7");
    // A null configuration name gives an in-memory database, under SupportSQLiteOpenHelper's
    // rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so this list and the spec set below are both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The only entry maps Converter to the classes returned by ConverterRegistry.getConverters().
    _typeConvertersMap.put(Converter.class, ConverterRegistry.getConverters());
    return _typeConvertersMap;
  }
}
