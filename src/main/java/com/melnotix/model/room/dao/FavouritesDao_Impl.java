/*
 * Stores and reads Favourites rows in one SQLite table through Room. The constructor builds an
 * insert adapter, a delete adapter and an update adapter that both match on listId, plus six
 * reusable SQL statements, and the DAO methods run them. Every write checks it is not inside a
 * suspending transaction, begins a transaction, marks it successful only after the statement runs,
 * and ends it in finally, so an exception leaves the table unchanged. Reads come back as an Rx
 * Single, a paged DataSource.Factory, a plain blocking List, or LiveData that re-queries when the
 * table changes. The SQL also tracks sync state: updateFavouriteLoveId sets isSynced to 1, rows
 * with status 'deleted' are kept out of the paged list and the unsynced-id query, and
 * removeUnSyncDeletedFavouriteAds finally deletes only those deleted rows that are already synced.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.melnotix.model.favourite.Favourites;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each instance is tied to the one RoomDatabase given to the constructor, and all of its adapters
 * and shared statements are created once and compiled against that database.
 */
public final class FavouritesDao_Impl implements FavouritesDao {
  /**
   * Used for transaction control, compiling statements, running queries and, in getFavouriteCount,
   * table invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Its SQL uses INSERT OR REPLACE, so a row that clashes on a unique key is replaced instead of
   * making the insert fail.
   */
  private final EntityInsertionAdapter<Favourites> __insertionAdapterOfFavourites;

  /**
   * Deletes by listId alone, so every other field of the Favourites passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Favourites> __deletionAdapterOfFavourites;

  /**
   * Rewrites all 29 columns of the row whose listId matches the object's own listId.
   */
  private final EntityDeletionOrUpdateAdapter<Favourites> __updateAdapterOfFavourites;

  /**
   * The SharedSQLiteStatement fields compile their SQL once and hand out that statement through
   * acquire, and each caller must release it afterwards so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouriteLoveId;

  private final SharedSQLiteStatement __preparedStmtOfMarkedFavouriteAdsDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteBasedOnLoveId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteBasedOnListId;

  private final SharedSQLiteStatement __preparedStmtOfRemoveUnSyncDeletedFavouriteAds;

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavourites = new EntityInsertionAdapter<Favourites>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 29 placeholders must stay in the same order as the bind indices
        // 1 to 29 below, because values are bound by position and not by name.
        return "INSERT OR REPLACE INTO `Favourites` (`loveId`,`userId`,`listId`,`adOwnerUserId`,`adTitle`,`userNameWhoLove`,`price`,`createdTs`,`adImage`,`chatEnable`,`phoneEnable`,`totalPhotos`,`companyAd`,`adDate`,`phone`,`email`,`region`,`regionId`,`subregion`,`subregionId`,`condition`,`isSold`,`adOwnerName`,`categoryId`,`category`,`adId`,`adType`,`isSynced`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourites value) {
        // Nullable String fields bind SQL NULL explicitly, because SQLite's bindString throws
        // IllegalArgumentException when given null.
        if (value.getLoveId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLoveId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getListId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getListId());
        }
        if (value.getAdOwnerUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdOwnerUserId());
        }
        if (value.getAdTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdTitle());
        }
        if (value.getUserNameWhoLove() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserNameWhoLove());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        // createdTs is a primitive, so it is bound directly with no null branch and is always
        // stored as an integer.
        stmt.bindLong(8, value.getCreatedTs());
        if (value.getAdImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdImage());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0, and convertRows turns them back with a != 0
        // test, so a stored 1 reads back as true.
        _tmp = value.getChatEnable() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPhoneEnable() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // totalPhotos, regionId and subregionId are ints that are widened to long for bindLong, so
        // they need no null handling.
        stmt.bindLong(12, value.getTotalPhotos());
        final int _tmp_2;
        _tmp_2 = value.getCompanyAd() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getAdDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAdDate());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmail());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRegion());
        }
        stmt.bindLong(18, value.getRegionId());
        if (value.getSubregion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSubregion());
        }
        stmt.bindLong(20, value.getSubregionId());
        if (value.getCondition() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCondition());
        }
        final int _tmp_3;
        _tmp_3 = value.isSold() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        if (value.getAdOwnerName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAdOwnerName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCategoryId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCategory());
        }
        if (value.getAdId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAdId());
        }
        if (value.getAdType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAdType());
        }
        final int _tmp_4;
        _tmp_4 = value.isSynced() ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        if (value.getStatus() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getStatus());
        }
      }
    };
    // A null listId binds NULL, and because `listId = NULL` is never true in SQL, that call
    // deletes no row and handle reports 0.
    this.__deletionAdapterOfFavourites = new EntityDeletionOrUpdateAdapter<Favourites>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Favourites` WHERE `listId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourites value) {
        if (value.getListId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListId());
        }
      }
    };
    // It binds the listId both in SET (index 3) and in WHERE (index 30), so a row's listId is
    // written back unchanged. OR REPLACE only matters if some other SET value breaks a uniqueness
    // constraint.
    this.__updateAdapterOfFavourites = new EntityDeletionOrUpdateAdapter<Favourites>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Favourites` SET `loveId` = ?,`userId` = ?,`listId` = ?,`adOwnerUserId` = ?,`adTitle` = ?,`userNameWhoLove` = ?,`price` = ?,`createdTs` = ?,`adImage` = ?,`chatEnable` = ?,`phoneEnable` = ?,`totalPhotos` = ?,`companyAd` = ?,`adDate` = ?,`phone` = ?,`email` = ?,`region` = ?,`regionId` = ?,`subregion` = ?,`subregionId` = ?,`condition` = ?,`isSold` = ?,`adOwnerName` = ?,`categoryId` = ?,`category` = ?,`adId` = ?,`adType` = ?,`isSynced` = ?,`status` = ? WHERE `listId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourites value) {
        if (value.getLoveId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLoveId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getListId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getListId());
        }
        if (value.getAdOwnerUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdOwnerUserId());
        }
        if (value.getAdTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdTitle());
        }
        if (value.getUserNameWhoLove() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserNameWhoLove());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        stmt.bindLong(8, value.getCreatedTs());
        if (value.getAdImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdImage());
        }
        final int _tmp;
        _tmp = value.getChatEnable() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPhoneEnable() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getTotalPhotos());
        final int _tmp_2;
        _tmp_2 = value.getCompanyAd() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getAdDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAdDate());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmail());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRegion());
        }
        stmt.bindLong(18, value.getRegionId());
        if (value.getSubregion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSubregion());
        }
        stmt.bindLong(20, value.getSubregionId());
        if (value.getCondition() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCondition());
        }
        final int _tmp_3;
        _tmp_3 = value.isSold() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        if (value.getAdOwnerName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAdOwnerName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCategoryId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCategory());
        }
        if (value.getAdId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAdId());
        }
        if (value.getAdType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAdType());
        }
        final int _tmp_4;
        _tmp_4 = value.isSynced() ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        if (value.getStatus() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getStatus());
        }
        // Index 30 fills the WHERE placeholder that comes after the 29 SET columns. Index 3 must
        // hold the same listId, or the row's key would change.
        if (value.getListId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getListId());
        }
      }
    };
    // This statement has no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Favourites";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavouriteLoveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // It writes the loveId and sets isSynced to 1 in the same statement for the row with that
        // listId. Placeholder 1 takes the loveId and placeholder 2 takes the listId.
        final String _query = "UPDATE Favourites SET loveId= ? ,isSynced = 1 WHERE listId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkedFavouriteAdsDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the status and placeholder 2 is the listId, which is the reverse of the
        // parameter order in markedFavouriteAdsDeleted.
        final String _query = "UPDATE Favourites SET status=? WHERE listId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavouriteBasedOnLoveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Favourites WHERE loveId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavouriteBasedOnListId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Favourites WHERE listId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveUnSyncDeletedFavouriteAds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that are both synced and marked 'deleted' are removed, so a deleted row with
        // isSynced = 0 stays until it is synced. SQLite treats `==` the same as `=`.
        final String _query = "DELETE FROM Favourites WHERE isSynced = 1 AND status == 'deleted'";
        return _query;
      }
    };
  }

  /**
   * It returns an empty list because every column is a String, int, long or boolean, none of which
   * needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(Favourites favourites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the row it wrote. On a replace, that is the
      // rowid of the new row.
      long _result = __insertionAdapterOfFavourites.insertAndReturnId(favourites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertFavouriteList(List<Favourites> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in the same order as the list, and the whole list is written in one
      // transaction, so a failure partway leaves none of the rows inserted.
      List<Long> _result = __insertionAdapterOfFavourites.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Favourites favourites) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted. The result is 0 when no stored row has the
      // entity's listId, and 1 when one does.
      _total +=__deletionAdapterOfFavourites.handle(favourites);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Favourites favourites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows returned by handle is dropped here, so a caller cannot tell
      // whether any row matched the listId.
      __updateAdapterOfFavourites.handle(favourites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends Favourites> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // It uses the same INSERT OR REPLACE SQL as the single insert but returns no row ids. All
      // items share one transaction.
      __insertionAdapterOfFavourites.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends Favourites> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each item, matching by each item's listId. Items
      // whose listId is not stored are skipped without error, and all items share one transaction.
      __updateAdapterOfFavourites.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateFavouriteLoveId(String LoveId, String listId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouriteLoveId.acquire();
    // Index 1 is the SET loveId placeholder and index 2 is the WHERE listId placeholder. A null
    // listId matches no row, so nothing is updated.
    int _argIndex = 1;
    if (LoveId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, LoveId);
    }
    _argIndex = 2;
    if (listId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavouriteLoveId.release(_stmt);
    }
  }

  @Override
  public void markedFavouriteAdsDeleted(String listId, String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkedFavouriteAdsDeleted.acquire();
    // It binds status first, even though it is the second argument, because the SQL puts status =
    // ? before the WHERE. For example, markedFavouriteAdsDeleted("42", "deleted") runs SET
    // status='deleted' WHERE listId='42'.
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (listId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkedFavouriteAdsDeleted.release(_stmt);
    }
  }

  @Override
  public void deleteFavouriteBasedOnLoveId(String loveId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouriteBasedOnLoveId.acquire();
    int _argIndex = 1;
    // A null loveId binds NULL, and `loveId = NULL` matches no row, so nothing is deleted. Every
    // row that has the given loveId is deleted, not just the first.
    if (loveId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loveId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavouriteBasedOnLoveId.release(_stmt);
    }
  }

  @Override
  public void deleteFavouriteBasedOnListId(String listId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouriteBasedOnListId.acquire();
    int _argIndex = 1;
    // A null listId binds NULL and deletes no row, because NULL never compares equal in SQL.
    if (listId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavouriteBasedOnListId.release(_stmt);
    }
  }

  @Override
  public void removeUnSyncDeletedFavouriteAds() {
    __db.assertNotSuspendingTransaction();
    // It takes no arguments. The SQL's fixed 'deleted' status and isSynced = 1 together choose the
    // rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveUnSyncDeletedFavouriteAds.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveUnSyncDeletedFavouriteAds.release(_stmt);
    }
  }

  @Override
  public void deleteFavouriteSoldAd(List<String> favouriteSoldAdsListIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Favourites WHERE listId IN (");
    final int _inputSize = favouriteSoldAdsListIds.size();
    // appendPlaceholders writes one comma-separated `?` for each id. For three ids the SQL becomes
    // "DELETE FROM Favourites WHERE listId IN (?,?,?) ".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The number of placeholders changes from call to call, so the statement is compiled each time
    // instead of coming from a SharedSQLiteStatement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind to positions 1 to n in list order. A null id binds NULL, which matches no row
    // inside IN.
    for (String _item : favouriteSoldAdsListIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<String>> getUnSyncFavouriteListIds() {
    // `status != 'deleted'` is NULL for rows whose status is NULL, so those rows are left out
    // along with the deleted ones.
    final String _sql = "SELECT listId from Favourites WHERE isSynced = 0 AND status != 'deleted'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized in advance from the cursor's row count. A NULL listId becomes a null
          // element instead of being skipped.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // Single may be subscribed to again and would need the statement then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<String>> getLoveIds(List<String> listIdList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT loveId from Favourites WHERE listId IN (");
    final int _inputSize = listIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is exactly one argument for each placeholder. For example, two listIds give "IN (?,?)"
    // and an argument count of 2, bound at positions 1 and 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : listIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          // A matched row whose loveId column is NULL adds a null element, so the list can hold
          // nulls.
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Favourites> getAllFavouriteList() {
    final String _sql = "SELECT * from Favourites WHERE status != 'deleted' ORDER BY createdTs DESC";
    // Every DataSource this factory creates shares this one acquired query, which is never
    // released here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Favourites>() {
      @Override
      public LimitOffsetDataSource<Favourites> create() {
        // The arguments mean the query runs outside a transaction and an observer is registered on
        // the "Favourites" table. Any write to that table invalidates the source, so the paging
        // layer asks the factory for a new one.
        return new LimitOffsetDataSource<Favourites>(__db, _statement, false, true, "Favourites") {
          @Override
          protected List<Favourites> convertRows(Cursor cursor) {
            // Column positions are looked up by name for each page, because SELECT * gives no
            // fixed index. getColumnIndexOrThrow throws if a column is missing from the table.
            final int _cursorIndexOfLoveId = CursorUtil.getColumnIndexOrThrow(cursor, "loveId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
            final int _cursorIndexOfAdOwnerUserId = CursorUtil.getColumnIndexOrThrow(cursor, "adOwnerUserId");
            final int _cursorIndexOfAdTitle = CursorUtil.getColumnIndexOrThrow(cursor, "adTitle");
            final int _cursorIndexOfUserNameWhoLove = CursorUtil.getColumnIndexOrThrow(cursor, "userNameWhoLove");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
            final int _cursorIndexOfAdImage = CursorUtil.getColumnIndexOrThrow(cursor, "adImage");
            final int _cursorIndexOfChatEnable = CursorUtil.getColumnIndexOrThrow(cursor, "chatEnable");
            final int _cursorIndexOfPhoneEnable = CursorUtil.getColumnIndexOrThrow(cursor, "phoneEnable");
            final int _cursorIndexOfTotalPhotos = CursorUtil.getColumnIndexOrThrow(cursor, "totalPhotos");
            final int _cursorIndexOfCompanyAd = CursorUtil.getColumnIndexOrThrow(cursor, "companyAd");
            final int _cursorIndexOfAdDate = CursorUtil.getColumnIndexOrThrow(cursor, "adDate");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
            final int _cursorIndexOfSubregion = CursorUtil.getColumnIndexOrThrow(cursor, "subregion");
            final int _cursorIndexOfSubregionId = CursorUtil.getColumnIndexOrThrow(cursor, "subregionId");
            final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(cursor, "condition");
            final int _cursorIndexOfIsSold = CursorUtil.getColumnIndexOrThrow(cursor, "isSold");
            final int _cursorIndexOfAdOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "adOwnerName");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(cursor, "adType");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final List<Favourites> _result = new ArrayList<Favourites>(cursor.getCount());
            // Each cursor row becomes a new Favourites object filled through its setters, and the
            // list keeps the cursor's order, which is createdTs descending.
            while(cursor.moveToNext()) {
              final Favourites _item;
              _item = new Favourites();
              final String _tmpLoveId;
              if (cursor.isNull(_cursorIndexOfLoveId)) {
                _tmpLoveId = null;
              } else {
                _tmpLoveId = cursor.getString(_cursorIndexOfLoveId);
              }
              _item.setLoveId(_tmpLoveId);
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final String _tmpListId;
              if (cursor.isNull(_cursorIndexOfListId)) {
                _tmpListId = null;
              } else {
                _tmpListId = cursor.getString(_cursorIndexOfListId);
              }
              _item.setListId(_tmpListId);
              final String _tmpAdOwnerUserId;
              if (cursor.isNull(_cursorIndexOfAdOwnerUserId)) {
                _tmpAdOwnerUserId = null;
              } else {
                _tmpAdOwnerUserId = cursor.getString(_cursorIndexOfAdOwnerUserId);
              }
              _item.setAdOwnerUserId(_tmpAdOwnerUserId);
              final String _tmpAdTitle;
              if (cursor.isNull(_cursorIndexOfAdTitle)) {
                _tmpAdTitle = null;
              } else {
                _tmpAdTitle = cursor.getString(_cursorIndexOfAdTitle);
              }
              _item.setAdTitle(_tmpAdTitle);
              final String _tmpUserNameWhoLove;
              if (cursor.isNull(_cursorIndexOfUserNameWhoLove)) {
                _tmpUserNameWhoLove = null;
              } else {
                _tmpUserNameWhoLove = cursor.getString(_cursorIndexOfUserNameWhoLove);
              }
              _item.setUserNameWhoLove(_tmpUserNameWhoLove);
              final String _tmpPrice;
              if (cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = cursor.getString(_cursorIndexOfPrice);
              }
              _item.setPrice(_tmpPrice);
              final long _tmpCreatedTs;
              // createdTs is read with getLong and no null check, matching the unconditional
              // bindLong used when writing.
              _tmpCreatedTs = cursor.getLong(_cursorIndexOfCreatedTs);
              _item.setCreatedTs(_tmpCreatedTs);
              final String _tmpAdImage;
              if (cursor.isNull(_cursorIndexOfAdImage)) {
                _tmpAdImage = null;
              } else {
                _tmpAdImage = cursor.getString(_cursorIndexOfAdImage);
              }
              _item.setAdImage(_tmpAdImage);
              final boolean _tmpChatEnable;
              final int _tmp;
              // Any non-zero integer reads as true. For example, the stored 1 written by bind
              // becomes chatEnable = true.
              _tmp = cursor.getInt(_cursorIndexOfChatEnable);
              _tmpChatEnable = _tmp != 0;
              _item.setChatEnable(_tmpChatEnable);
              final boolean _tmpPhoneEnable;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfPhoneEnable);
              _tmpPhoneEnable = _tmp_1 != 0;
              _item.setPhoneEnable(_tmpPhoneEnable);
              final int _tmpTotalPhotos;
              // totalPhotos, regionId and subregionId are read with getInt and no null check,
              // matching how they are bound.
              _tmpTotalPhotos = cursor.getInt(_cursorIndexOfTotalPhotos);
              _item.setTotalPhotos(_tmpTotalPhotos);
              final boolean _tmpCompanyAd;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfCompanyAd);
              _tmpCompanyAd = _tmp_2 != 0;
              _item.setCompanyAd(_tmpCompanyAd);
              final String _tmpAdDate;
              if (cursor.isNull(_cursorIndexOfAdDate)) {
                _tmpAdDate = null;
              } else {
                _tmpAdDate = cursor.getString(_cursorIndexOfAdDate);
              }
              _item.setAdDate(_tmpAdDate);
              final String _tmpPhone;
              if (cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = cursor.getString(_cursorIndexOfPhone);
              }
              _item.setPhone(_tmpPhone);
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              _item.setEmail(_tmpEmail);
              final String _tmpRegion;
              if (cursor.isNull(_cursorIndexOfRegion)) {
                _tmpRegion = null;
              } else {
                _tmpRegion = cursor.getString(_cursorIndexOfRegion);
              }
              _item.setRegion(_tmpRegion);
              final int _tmpRegionId;
              _tmpRegionId = cursor.getInt(_cursorIndexOfRegionId);
              _item.setRegionId(_tmpRegionId);
              final String _tmpSubregion;
              if (cursor.isNull(_cursorIndexOfSubregion)) {
                _tmpSubregion = null;
              } else {
                _tmpSubregion = cursor.getString(_cursorIndexOfSubregion);
              }
              _item.setSubregion(_tmpSubregion);
              final int _tmpSubregionId;
              _tmpSubregionId = cursor.getInt(_cursorIndexOfSubregionId);
              _item.setSubregionId(_tmpSubregionId);
              final String _tmpCondition;
              if (cursor.isNull(_cursorIndexOfCondition)) {
                _tmpCondition = null;
              } else {
                _tmpCondition = cursor.getString(_cursorIndexOfCondition);
              }
              _item.setCondition(_tmpCondition);
              final boolean _tmpIsSold;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsSold);
              _tmpIsSold = _tmp_3 != 0;
              // The isSold column is mapped through setSold, and isSynced below goes through
              // setSynced, both taking the != 0 value.
              _item.setSold(_tmpIsSold);
              final String _tmpAdOwnerName;
              if (cursor.isNull(_cursorIndexOfAdOwnerName)) {
                _tmpAdOwnerName = null;
              } else {
                _tmpAdOwnerName = cursor.getString(_cursorIndexOfAdOwnerName);
              }
              _item.setAdOwnerName(_tmpAdOwnerName);
              final String _tmpCategoryId;
              if (cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
              }
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getString(_cursorIndexOfCategory);
              }
              _item.setCategory(_tmpCategory);
              final String _tmpAdId;
              if (cursor.isNull(_cursorIndexOfAdId)) {
                _tmpAdId = null;
              } else {
                _tmpAdId = cursor.getString(_cursorIndexOfAdId);
              }
              _item.setAdId(_tmpAdId);
              final String _tmpAdType;
              if (cursor.isNull(_cursorIndexOfAdType)) {
                _tmpAdType = null;
              } else {
                _tmpAdType = cursor.getString(_cursorIndexOfAdType);
              }
              _item.setAdType(_tmpAdType);
              final boolean _tmpIsSynced;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_4 != 0;
              _item.setSynced(_tmpIsSynced);
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<String> getAllListIds() {
    final String _sql = "SELECT listId FROM Favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking query is refused while a suspending transaction is open on this thread, just as
    // the writes are.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right away because nothing reuses it after this synchronous
      // read.
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getFavouriteCount() {
    final String _sql = "SELECT count(*) FROM Favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which table changes cause a re-query, and
    // false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favourites"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always returns exactly one non-null row, so the value is the row count, which
          // is 0 for an empty table. The null branches are never taken for this query.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays held for as long as the LiveData can still re-run the Callable, and it is
      // returned to the pool only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
