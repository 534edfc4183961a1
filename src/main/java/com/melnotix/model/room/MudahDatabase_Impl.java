/*
 * Opens and checks the app's local SQLite store through Room and hands out its data-access
 * objects. createOpenHelper wraps a delegate that Room calls while opening the file: it creates,
 * drops or validates seven tables, stores the schema hash, and forwards lifecycle events to
 * registered callbacks. createInvalidationTracker names the same seven tables so that writes made
 * through this instance reach observers. clearAllTables empties every table in one transaction.
 * Seven accessors each lazily build one DAO, passing this instance, and hand the same object to
 * every later caller.
 */
package com.melnotix.model.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.melnotix.model.room.dao.AdViewDao;
import com.melnotix.model.room.dao.AdViewDao_Impl;
import com.melnotix.model.room.dao.FavouritesDao;
import com.melnotix.model.room.dao.FavouritesDao_Impl;
import com.melnotix.model.room.dao.MetaDao;
import com.melnotix.model.room.dao.MetaDao_Impl;
import com.melnotix.model.room.dao.NuAuthDao;
import com.melnotix.model.room.dao.NuAuthDao_Impl;
import com.melnotix.model.room.dao.SavedSearchDao;
import com.melnotix.model.room.dao.SavedSearchDao_Impl;
import com.melnotix.model.room.dao.SavedSearchNotificationDao;
import com.melnotix.model.room.dao.SavedSearchNotificationDao_Impl;
import com.melnotix.model.room.dao.SearchSuggestionDao;
import com.melnotix.model.room.dao.SearchSuggestionDao_Impl;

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

/**
 * Concrete database behind the abstract MudahDatabase. Each DAO field is volatile so that the
 * double-checked locking in the accessors below lets other threads see only a fully constructed
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MudahDatabase_Impl extends MudahDatabase {
  // Stays null until saveSearchDao first runs, then holds the single shared instance for the life
  // of this database object.
  private volatile SavedSearchDao _savedSearchDao;

  // Filled lazily by savedSearchNotificationDao and then reused.
  private volatile SavedSearchNotificationDao _savedSearchNotificationDao;

  // Filled lazily by favouritesDao and then reused.
  private volatile FavouritesDao _favouritesDao;

  // Filled lazily by nuAuthDao and then reused.
  private volatile NuAuthDao _nuAuthDao;

  // Filled lazily by adViewDao and then reused.
  private volatile AdViewDao _adViewDao;

  // Filled lazily by metaDao and then reused.
  private volatile MetaDao _metaDao;

  // Filled lazily by searchSuggestionDao and then reused.
  private volatile SearchSuggestionDao _searchSuggestionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 22 passed to the delegate is the schema version. When the file on disk has another
    // version, Room looks for migrations supplied to the builder. If it finds none and destructive
    // fallback is allowed, it runs dropAllTables and then createAllTables. Otherwise opening
    // fails.
    final RoomOpenHelper _openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Keyed by the text savedSearchId. Apart from the key, countNotifItem is the only NOT NULL
        // column, so an insert that leaves it null fails while every other column may stay empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearch` (`savedSearchId` TEXT NOT NULL, `name` TEXT, `userid` TEXT, `filter` TEXT, `source` TEXT, `query` TEXT, `webParam` TEXT, `appParam` TEXT, `bktParam` TEXT, `eagleparam` TEXT, `lastListedTime` INTEGER, `created` TEXT, `updated` TEXT, `interval` TEXT, `status` TEXT, `countNotifItem` INTEGER NOT NULL, PRIMARY KEY(`savedSearchId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearchNotification` (`notificationId` TEXT NOT NULL, `interval` TEXT, PRIMARY KEY(`notificationId`))");
        // The primary key is listId, not loveId. Each listing therefore has at most one row here,
        // and a second favourite for the same listId collides with the first. Almost every column
        // is NOT NULL; region, condition, category, adId and adType are the exceptions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favourites` (`loveId` TEXT NOT NULL, `userId` TEXT NOT NULL, `listId` TEXT NOT NULL, `adOwnerUserId` TEXT NOT NULL, `adTitle` TEXT NOT NULL, `userNameWhoLove` TEXT NOT NULL, `price` TEXT NOT NULL, `createdTs` INTEGER NOT NULL, `adImage` TEXT NOT NULL, `chatEnable` INTEGER NOT NULL, `phoneEnable` INTEGER NOT NULL, `totalPhotos` INTEGER NOT NULL, `companyAd` INTEGER NOT NULL, `adDate` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `region` TEXT, `regionId` INTEGER NOT NULL, `subregion` TEXT NOT NULL, `subregionId` INTEGER NOT NULL, `condition` TEXT, `isSold` INTEGER NOT NULL, `adOwnerName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `category` TEXT, `adId` TEXT, `adType` TEXT, `isSynced` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`listId`))");
        // One row per userId. The four columns accessToken, refreshToken, blocketToken and
        // irisToken must be non-null, while the chat and challenge columns may be empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NuAuthAccount` (`userId` TEXT NOT NULL, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `blocketToken` TEXT NOT NULL, `irisToken` TEXT NOT NULL, `chatAccessToken` TEXT, `chatRefreshToken` TEXT, `challengeToken` TEXT, `challengeMessage` TEXT, PRIMARY KEY(`userId`))");
        // Also keyed by listId, so saving the same listing again targets the existing row instead
        // of adding one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdView` (`listId` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `adSellerInfo` TEXT NOT NULL, `adBodyCar` TEXT, `adBodyJob` TEXT, `adBodyApartment` TEXT, `adBodyCommon` TEXT, `valuePropositionBox` TEXT, `descriptionParams` TEXT, `adImage` TEXT NOT NULL, `wholeJSONString` TEXT NOT NULL, `escrow` TEXT, `contacts` TEXT NOT NULL, `contactButtons` TEXT, `touchPointBanner` TEXT, `adId` TEXT NOT NULL, `easyAdUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `adType` TEXT NOT NULL, `subject` TEXT NOT NULL, `price` TEXT NOT NULL, `oldPrice` TEXT NOT NULL, `priceTitle` TEXT NOT NULL, `showMarkdown` INTEGER NOT NULL, PRIMARY KEY(`listId`))");
        // Holds a single integer total for each userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Meta` (`userId` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // The id column is INTEGER PRIMARY KEY without NOT NULL. Inserting null lets SQLite pick
        // the next rowid, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `suggestFrom` TEXT, `label` TEXT, `suggestKeyword` TEXT, `categoryId` INTEGER, `dataType` TEXT, `filterParams` TEXT, `description` TEXT)");
        // Room reads this table on every open and compares the stored hash with the one passed to
        // RoomOpenHelper below to detect a schema the app was not built for.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 together with OR REPLACE keeps the table at exactly one row, however often
        // this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60c1401aaf9cf5fb837c4d83226bc71d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SavedSearch`");
        db.execSQL("DROP TABLE IF EXISTS `SavedSearchNotification`");
        db.execSQL("DROP TABLE IF EXISTS `Favourites`");
        db.execSQL("DROP TABLE IF EXISTS `NuAuthAccount`");
        db.execSQL("DROP TABLE IF EXISTS `AdView`");
        db.execSQL("DROP TABLE IF EXISTS `Meta`");
        db.execSQL("DROP TABLE IF EXISTS `RecentSearch`");
        // mCallbacks stays null when no callbacks were added on the builder. An index loop over
        // the cached size visits each callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSavedSearch = new HashMap<String, TableInfo.Column>(16);
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (1 for the first key column, 0 for none), default value and origin. Here savedSearchId
        // is TEXT, NOT NULL and key column 1, matching the CREATE statement above.
        _columnsSavedSearch.put("savedSearchId", new TableInfo.Column("savedSearchId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("webParam", new TableInfo.Column("webParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("appParam", new TableInfo.Column("appParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("bktParam", new TableInfo.Column("bktParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("eagleparam", new TableInfo.Column("eagleparam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("lastListedTime", new TableInfo.Column("lastListedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("interval", new TableInfo.Column("interval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearch.put("countNotifItem", new TableInfo.Column("countNotifItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets. Adding an index or foreign key to the entity would
        // change these sets and the CREATE statements together, and any file still carrying the
        // old shape would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSearch = new TableInfo("SavedSearch", _columnsSavedSearch, _foreignKeysSavedSearch, _indicesSavedSearch);
        final TableInfo _existingSavedSearch = TableInfo.read(db, "SavedSearch");
        // TableInfo equality compares the table name, the column map and the constraints. A column
        // added, removed, retyped or with changed nullability makes this false.
        if (!_infoSavedSearch.equals(_existingSavedSearch)) {
          // The message names the table and, in parentheses, the entity class, then prints the
          // expected and found shapes one after the other for comparison in the crash log.
          return new RoomOpenHelper.ValidationResult(false, "SavedSearch(com.melnotix.model.savedsearch.SavedSearch).\n"
                  + " Expected:\n" + _infoSavedSearch + "\n"
                  + " Found:\n" + _existingSavedSearch);
        }
        // Two columns: the text key notificationId and a nullable interval.
        final HashMap<String, TableInfo.Column> _columnsSavedSearchNotification = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedSearchNotification.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSearchNotification.put("interval", new TableInfo.Column("interval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearchNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSearchNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSearchNotification = new TableInfo("SavedSearchNotification", _columnsSavedSearchNotification, _foreignKeysSavedSearchNotification, _indicesSavedSearchNotification);
        final TableInfo _existingSavedSearchNotification = TableInfo.read(db, "SavedSearchNotification");
        if (!_infoSavedSearchNotification.equals(_existingSavedSearchNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearchNotification(com.melnotix.model.savedsearch.SavedSearchNotification).\n"
                  + " Expected:\n" + _infoSavedSearchNotification + "\n"
                  + " Found:\n" + _existingSavedSearchNotification);
        }
        // The map's capacity of 29 equals the number of columns put into it, which matches the
        // column count of the Favourites CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFavourites = new HashMap<String, TableInfo.Column>(29);
        // loveId must be non-null but has key position 0; listId below is the only primary-key
        // column, as in the CREATE statement.
        _columnsFavourites.put("loveId", new TableInfo.Column("loveId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("listId", new TableInfo.Column("listId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adOwnerUserId", new TableInfo.Column("adOwnerUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adTitle", new TableInfo.Column("adTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("userNameWhoLove", new TableInfo.Column("userNameWhoLove", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adImage", new TableInfo.Column("adImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("chatEnable", new TableInfo.Column("chatEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("phoneEnable", new TableInfo.Column("phoneEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("totalPhotos", new TableInfo.Column("totalPhotos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("companyAd", new TableInfo.Column("companyAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adDate", new TableInfo.Column("adDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("subregion", new TableInfo.Column("subregion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("subregionId", new TableInfo.Column("subregionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("isSold", new TableInfo.Column("isSold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adOwnerName", new TableInfo.Column("adOwnerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavourites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavourites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavourites = new TableInfo("Favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites);
        final TableInfo _existingFavourites = TableInfo.read(db, "Favourites");
        if (!_infoFavourites.equals(_existingFavourites)) {
          return new RoomOpenHelper.ValidationResult(false, "Favourites(com.melnotix.model.favourite.Favourites).\n"
                  + " Expected:\n" + _infoFavourites + "\n"
                  + " Found:\n" + _existingFavourites);
        }
        // Twelve columns. Only userId forms the key, and the NOT NULL flags repeat the token rules
        // of the NuAuthAccount CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNuAuthAccount = new HashMap<String, TableInfo.Column>(12);
        _columnsNuAuthAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("blocketToken", new TableInfo.Column("blocketToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("irisToken", new TableInfo.Column("irisToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("chatAccessToken", new TableInfo.Column("chatAccessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("chatRefreshToken", new TableInfo.Column("chatRefreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("challengeToken", new TableInfo.Column("challengeToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNuAuthAccount.put("challengeMessage", new TableInfo.Column("challengeMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNuAuthAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNuAuthAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNuAuthAccount = new TableInfo("NuAuthAccount", _columnsNuAuthAccount, _foreignKeysNuAuthAccount, _indicesNuAuthAccount);
        final TableInfo _existingNuAuthAccount = TableInfo.read(db, "NuAuthAccount");
        if (!_infoNuAuthAccount.equals(_existingNuAuthAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "NuAuthAccount(com.melnotix.model.auth.NuAuthAccount).\n"
                  + " Expected:\n" + _infoNuAuthAccount + "\n"
                  + " Found:\n" + _existingNuAuthAccount);
        }
        // Twenty-four columns, with listId as the only key column, matching the AdView CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAdView = new HashMap<String, TableInfo.Column>(24);
        _columnsAdView.put("listId", new TableInfo.Column("listId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adSellerInfo", new TableInfo.Column("adSellerInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adBodyCar", new TableInfo.Column("adBodyCar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adBodyJob", new TableInfo.Column("adBodyJob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adBodyApartment", new TableInfo.Column("adBodyApartment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adBodyCommon", new TableInfo.Column("adBodyCommon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("valuePropositionBox", new TableInfo.Column("valuePropositionBox", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("descriptionParams", new TableInfo.Column("descriptionParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adImage", new TableInfo.Column("adImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("wholeJSONString", new TableInfo.Column("wholeJSONString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("escrow", new TableInfo.Column("escrow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("contacts", new TableInfo.Column("contacts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("contactButtons", new TableInfo.Column("contactButtons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("touchPointBanner", new TableInfo.Column("touchPointBanner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adId", new TableInfo.Column("adId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("easyAdUrl", new TableInfo.Column("easyAdUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("adType", new TableInfo.Column("adType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("oldPrice", new TableInfo.Column("oldPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("priceTitle", new TableInfo.Column("priceTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdView.put("showMarkdown", new TableInfo.Column("showMarkdown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdView = new TableInfo("AdView", _columnsAdView, _foreignKeysAdView, _indicesAdView);
        final TableInfo _existingAdView = TableInfo.read(db, "AdView");
        if (!_infoAdView.equals(_existingAdView)) {
          return new RoomOpenHelper.ValidationResult(false, "AdView(com.melnotix.model.adview.AdParams).\n"
                  + " Expected:\n" + _infoAdView + "\n"
                  + " Found:\n" + _existingAdView);
        }
        // Mirrors the two-column Meta table: userId as key, total as a NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsMeta = new HashMap<String, TableInfo.Column>(2);
        _columnsMeta.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeta.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeta = new TableInfo("Meta", _columnsMeta, _foreignKeysMeta, _indicesMeta);
        final TableInfo _existingMeta = TableInfo.read(db, "Meta");
        if (!_infoMeta.equals(_existingMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "Meta(com.melnotix.model.favourite.Meta).\n"
                  + " Expected:\n" + _infoMeta + "\n"
                  + " Found:\n" + _existingMeta);
        }
        // Nine columns for RecentSearch, all nullable.
        final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(9);
        // notNull is false because the CREATE statement leaves id without NOT NULL. The key
        // position is still 1, and declaring true here would make every existing file fail
        // validation.
        _columnsRecentSearch.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("suggestFrom", new TableInfo.Column("suggestFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("suggestKeyword", new TableInfo.Column("suggestKeyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("filterParams", new TableInfo.Column("filterParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearch = new TableInfo("RecentSearch", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
        final TableInfo _existingRecentSearch = TableInfo.read(db, "RecentSearch");
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearch(com.melnotix.model.listing.search.SearchData).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch);
        }
        // All seven tables matched, so a null message is enough.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "60c1401aaf9cf5fb837c4d83226bc71d", "9484ee49c73aa864a7036f2c684b2751");
    // The file name comes from the builder's configuration. A null name gives an in-memory
    // database, whose contents vanish when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelperCallback).build();
    // The factory comes from the configuration, so a custom SQLite implementation can be used
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedSearch","SavedSearchNotification","Favourites","NuAuthAccount","AdView","Meta","RecentSearch");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because clearing
    // every table can take a long time.
    super.assertNotMainThread();
    // Obtaining a writable database opens the file, running create, migrate and validate first if
    // this is the first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods rather than the raw handle's, so that the
      // invalidation tracker sees the changes and notifies observers once the transaction ends.
      super.beginTransaction();
      // DELETE without WHERE removes every row. With no foreign keys, the order of these seven
      // statements does not matter.
      _db.execSQL("DELETE FROM `SavedSearch`");
      _db.execSQL("DELETE FROM `SavedSearchNotification`");
      _db.execSQL("DELETE FROM `Favourites`");
      _db.execSQL("DELETE FROM `NuAuthAccount`");
      _db.execSQL("DELETE FROM `AdView`");
      _db.execSQL("DELETE FROM `Meta`");
      _db.execSQL("DELETE FROM `RecentSearch`");
      // Reached only when all seven deletes succeed. If any one throws, endTransaction rolls back
      // the whole batch and no table is left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call was nested in a caller's open
      // transaction, the space-reclaiming step is skipped and the rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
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
    _typeConvertersMap.put(SavedSearchDao.class, SavedSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedSearchNotificationDao.class, SavedSearchNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritesDao.class, FavouritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NuAuthDao.class, NuAuthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdViewDao.class, AdViewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetaDao.class, MetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchSuggestionDao.class, SearchSuggestionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SavedSearchDao saveSearchDao() {
    if (_savedSearchDao != null) {
      return _savedSearchDao;
    } else {
      synchronized(this) {
        if(_savedSearchDao == null) {
          _savedSearchDao = new SavedSearchDao_Impl(this);
        }
        return _savedSearchDao;
      }
    }
  }

  @Override
  public SavedSearchNotificationDao savedSearchNotificationDao() {
    if (_savedSearchNotificationDao != null) {
      return _savedSearchNotificationDao;
    } else {
      synchronized(this) {
        if(_savedSearchNotificationDao == null) {
          _savedSearchNotificationDao = new SavedSearchNotificationDao_Impl(this);
        }
        return _savedSearchNotificationDao;
      }
    }
  }

  @Override
  public FavouritesDao favouritesDao() {
    if (_favouritesDao != null) {
      return _favouritesDao;
    } else {
      synchronized(this) {
        if(_favouritesDao == null) {
          _favouritesDao = new FavouritesDao_Impl(this);
        }
        return _favouritesDao;
      }
    }
  }

  @Override
  public NuAuthDao nuAuthDao() {
    if (_nuAuthDao != null) {
      return _nuAuthDao;
    } else {
      synchronized(this) {
        if(_nuAuthDao == null) {
          _nuAuthDao = new NuAuthDao_Impl(this);
        }
        return _nuAuthDao;
      }
    }
  }

  @Override
  public AdViewDao adViewDao() {
    if (_adViewDao != null) {
      return _adViewDao;
    } else {
      synchronized(this) {
        if(_adViewDao == null) {
          _adViewDao = new AdViewDao_Impl(this);
        }
        return _adViewDao;
      }
    }
  }

  @Override
  public MetaDao metaDao() {
    if (_metaDao != null) {
      return _metaDao;
    } else {
      synchronized(this) {
        if(_metaDao == null) {
          _metaDao = new MetaDao_Impl(this);
        }
        return _metaDao;
      }
    }
  }

  @Override
  public SearchSuggestionDao searchSuggestionDao() {
    if (_searchSuggestionDao != null) {
      return _searchSuggestionDao;
    } else {
      synchronized(this) {
        if(_searchSuggestionDao == null) {
          _searchSuggestionDao = new SearchSuggestionDao_Impl(this);
        }
        return _searchSuggestionDao;
      }
    }
  }
}
