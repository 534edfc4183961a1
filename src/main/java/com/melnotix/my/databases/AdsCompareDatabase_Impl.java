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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database with a single table, AdsCompare, at schema version 1.
 */
public final class AdsCompareDatabase_Impl extends AdsCompareDatabase {
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = getOpenHelper().K0();
    try {
      // The delete runs in a transaction. The checkpoint and VACUUM come after endTransaction,
      // because SQLite rejects VACUUM inside an open transaction.
      super.beginTransaction();
      _db.J("DELETE FROM `AdsCompare`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves pending pages into the main file, so VACUUM can reclaim
      // the space freed by the delete.
      _db.M0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.u1()) {
        _db.J("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only AdsCompare is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdsCompare");
  }

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. Raising it requires a migration, and getAutoMigrations provides
    // none.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(g_2 _db) {
        _db.J("CREATE TABLE IF NOT EXISTS `AdsCompare` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `listId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isSold` INTEGER NOT NULL, `createdTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.J("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed at the end of this constructor call.
        // Room compares the stored and expected values when it opens the file.
        _db.J("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9830c715abc8fabef35f49b676af208e')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.J("DROP TABLE IF EXISTS `AdsCompare`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // The callbacks run only after mDatabase is set and the tracker is initialised.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // Each entry must mirror the CREATE TABLE statement above. Only id has a nonzero fourth
        // argument, which matches PRIMARY KEY(id).
        final HashMap<String, l4.g_2.a_2> _columnsAdsCompare = new HashMap<String, l4.g_2.a_2>(6);
        _columnsAdsCompare.put("id", new l4.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAdsCompare.put("title", new l4.g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsAdsCompare.put("listId", new l4.g_2.a_2("listId", "TEXT", true, 0, null, 1));
        _columnsAdsCompare.put("imageUrl", new l4.g_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsAdsCompare.put("isSold", new l4.g_2.a_2("isSold", "INTEGER", true, 0, null, 1));
        _columnsAdsCompare.put("createdTime", new l4.g_2.a_2("createdTime", "TEXT", true, 0, null, 1));
        final HashSet<l4.g_2.b_2> _foreignKeysAdsCompare = new HashSet<l4.g_2.b_2>(0);
        final HashSet<l4.g_2.d_2> _indicesAdsCompare = new HashSet<l4.g_2.d_2>(0);
        final l4.g_2 _infoAdsCompare = new l4.g_2("AdsCompare", _columnsAdsCompare, _foreignKeysAdsCompare, _indicesAdsCompare);
        final l4.g_2 _existingAdsCompare = l4.g_2.a(_db, "AdsCompare");
        // Any drift in columns, types or nullability makes validation fail. The message lists both
        // the expected and the found table.
        if (! _infoAdsCompare.equals(_existingAdsCompare)) {
          return new RoomOpenHelper.ValidationResult(false, "AdsCompare(com.melnotix.my.models.adsCompare.AdsCompare).\n"
                  + " Expected:\n" + _infoAdsCompare + "\n"
                  + " Found:\n" + _existingAdsCompare);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9830c715abc8fabef35f49b676af208e", "a7921ad89685e0427c9fa1b5f43941f7");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<j4.b_2> getAutoMigrations(
      Map<Class<? extends j4.a_2>, j4.a_2> autoMigrationSpecsMap) {
    // There are no auto-migrations, and getRequiredAutoMigrationSpecs returns an empty set to
    // match.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends j4.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends j4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Converter.class, ConverterRegistry.getConverters());
    return _typeConvertersMap;
  }
}
