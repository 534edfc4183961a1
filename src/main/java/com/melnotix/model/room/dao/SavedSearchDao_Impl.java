/*
 * Stores and reads saved-search records in the SQLite table SavedSearch through Room, mapping each
 * SavedSearch object to sixteen columns and back. The constructor builds adapters and shared
 * statements once; the write methods then reuse them, each inside its own transaction that commits
 * only when the statement finishes without throwing. Reads come in four shapes: a blocking single
 * row, a blocking ordered list, LiveData that re-runs its query whenever the table changes, and a
 * paged source. The ordered list, the paged source and the page-delete all sort by countNotifItem
 * descending, then status, then lastListedTime descending, so a page seen in the paged view is the
 * same page the page-delete removes.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnotix.model.savedsearch.SavedSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for SavedSearch rows; every method goes through the single
 * RoomDatabase handed to the constructor, and no method keeps state between calls beyond the
 * statements and adapters built once in the constructor.
 */
@SuppressWarnings("unchecked")
public final class SavedSearchDao_Impl implements SavedSearchDao {
  /**
   * Database handle used for every query, transaction and invalidation tracker in this class; it
   * is held for the lifetime of the DAO.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole SavedSearch with INSERT OR REPLACE; used by both insert overloads.
   */
  private final EntityInsertionAdapter<SavedSearch> __insertionAdapterOfSavedSearch;

  /**
   * Deletes one row keyed by the object's savedSearchId; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<SavedSearch> __deletionAdapterOfSavedSearch;

  /**
   * Rewrites every column of the row whose savedSearchId matches the object's; used by both update
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter<SavedSearch> __updateAdapterOfSavedSearch;

  /**
   * Compiled "delete every row" statement; both deleteAll and truncate acquire this same instance,
   * so the two methods behave identically.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  /**
   * Compiled statement that removes rows whose savedSearchId lies between two bound values; used
   * only by deleteRange.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRange;

  /**
   * Compiled statement that removes the row with one given savedSearchId; used only by
   * deleteBySaveSearchId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySaveSearchId;

  /**
   * Compiled statement that removes one sorted page of rows chosen by LIMIT and OFFSET; used only
   * by deleteByByPage.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByByPage;

  /**
   * Builds all adapters and shared statements up front; none of them touches the database here,
   * since their SQL is only compiled when first acquired or used.
   */
  public SavedSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholders in this query follow the column order written in createQuery, and bind
    // below must fill positions 1 to 16 in exactly that order; adding a column means changing both
    // together.
    this.__insertionAdapterOfSavedSearch = new EntityInsertionAdapter<SavedSearch>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique constraint
        // makes SQLite delete the old row first, so inserting an object whose key already exists
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `SavedSearch` (`savedSearchId`,`name`,`userid`,`filter`,`source`,`query`,`webParam`,`appParam`,`bktParam`,`eagleparam`,`lastListedTime`,`created`,`updated`,`interval`,`status`,`countNotifItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        // Every nullable field follows the same rule: a Java null is bound as SQL NULL, otherwise
        // the value is bound as text, so no getter result is ever passed to bindString as null.
        if (value.getSavedSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSavedSearchId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getFilter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilter());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuery());
        }
        if (value.getWebParam() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWebParam());
        }
        if (value.getAppParam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppParam());
        }
        if (value.getBktParam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBktParam());
        }
        if (value.getEagleparam() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEagleparam());
        }
        // lastListedTime is a boxed Long, so it gets the same null check but is bound as an
        // integer; after the check the value is unboxed safely.
        if (value.getLastListedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLastListedTime());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreated());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdated());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInterval());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        // countNotifItem is bound without a null check because the getter's result is bound
        // directly as a long, so a NULL can never reach this column through the adapter.
        stmt.bindLong(16, value.getCountNotifItem());
      }
    };
    // Only the key is bound here; the other fields of the passed object are ignored, so an object
    // carrying just its savedSearchId is enough to delete its row.
    this.__deletionAdapterOfSavedSearch = new EntityDeletionOrUpdateAdapter<SavedSearch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SavedSearch` WHERE `savedSearchId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        // A null savedSearchId binds NULL, and "= NULL" matches nothing in SQL, so deleting such
        // an object affects no rows and reports zero.
        if (value.getSavedSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSavedSearchId());
        }
      }
    };
    // The binder below fills the same sixteen SET placeholders as the insert adapter, then reuses
    // the key for the WHERE clause at position 17.
    this.__updateAdapterOfSavedSearch = new EntityDeletionOrUpdateAdapter<SavedSearch>(__db) {
      @Override
      public String createQuery() {
        // Because the WHERE key and the SET key come from the same getter, this statement can
        // never move a row to a new savedSearchId; OR REPLACE lets new values that clash with
        // another row's unique constraint remove that other row instead of failing.
        return "UPDATE OR REPLACE `SavedSearch` SET `savedSearchId` = ?,`name` = ?,`userid` = ?,`filter` = ?,`source` = ?,`query` = ?,`webParam` = ?,`appParam` = ?,`bktParam` = ?,`eagleparam` = ?,`lastListedTime` = ?,`created` = ?,`updated` = ?,`interval` = ?,`status` = ?,`countNotifItem` = ? WHERE `savedSearchId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        if (value.getSavedSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSavedSearchId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getFilter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilter());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuery());
        }
        if (value.getWebParam() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWebParam());
        }
        if (value.getAppParam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppParam());
        }
        if (value.getBktParam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBktParam());
        }
        if (value.getEagleparam() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEagleparam());
        }
        if (value.getLastListedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLastListedTime());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreated());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdated());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInterval());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        stmt.bindLong(16, value.getCountNotifItem());
        // Position 17 is the WHERE savedSearchId value; it must equal the key the row was stored
        // under, otherwise nothing is updated and no error is raised.
        if (value.getSavedSearchId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSavedSearchId());
        }
      }
    };
    // Unfiltered DELETE that empties the table; the rows are removed but the table and its schema
    // remain.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SavedSearch";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // BETWEEN is inclusive on both ends, and for text keys SQLite compares them character by
        // character: with from "a" and to "c", the keys "a", "abc", "b" and "c" are removed but
        // "ca" is kept because it sorts after "c".
        final String _query = "DELETE FROM SavedSearch WHERE savedSearchId BETWEEN ? AND ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySaveSearchId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SavedSearch WHERE savedSearchId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByByPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner SELECT picks row keys in the same order used by selectAllListData and
        // selectAllPaged and cuts one window out with LIMIT and OFFSET; the outer DELETE then
        // removes exactly those keys. Example: LIMIT 10 OFFSET 20 removes the 21st through 30th
        // rows of that ordering.
        final String _query = "DELETE FROM SavedSearch WHERE savedSearchId in (SELECT savedSearchId FROM SavedSearch ORDER BY countNotifItem DESC, status, lastListedTime DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a String, Long or int on
   * SavedSearch.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Empties the table in one transaction; it runs the same shared statement as truncate.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, or a fresh one if it is already in use, so
    // it must always be returned with release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back, leaving the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally so the shared statement becomes
      // reusable even when the delete fails.
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  /**
   * Removes the rows that would make up one window of the sorted listing; limit and offset are
   * bound straight into the subquery.
   */
  @Override
  public void deleteByByPage(int limit, int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByByPage.acquire();
    int _argIndex = 1;
    // Both values are bound as integers; in SQLite a negative LIMIT means no limit, so limit -1
    // with offset 5 would remove every row after the first five in the sorted order.
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByByPage.release(_stmt);
    }
  }

  /**
   * Deletes at most the rows whose savedSearchId equals the argument, inside its own transaction.
   */
  @Override
  public void deleteBySaveSearchId(String savedSearchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySaveSearchId.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, which equals nothing in SQL, so the call deletes no rows and
    // does not fail.
    if (savedSearchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savedSearchId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySaveSearchId.release(_stmt);
    }
  }

  /**
   * Deletes an inclusive key range in a single statement and transaction.
   */
  @Override
  public void deleteRange(String from, String to) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRange.acquire();
    int _argIndex = 1;
    // If either bound is null, BETWEEN evaluates to NULL for every row, so nothing is deleted.
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
    }
    _argIndex = 2;
    if (to == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, to);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRange.release(_stmt);
    }
  }

  /**
   * Runs the interface's default replace body against this DAO inside one outer transaction, so
   * all the calls that body makes on this object commit together or roll back together.
   */
  @Override
  public void replace(List<SavedSearch> items) {
    // No suspending-transaction check is made here, unlike the other write methods; the inner DAO
    // calls made by the default body still make their own checks and open nested transactions
    // inside this one.
    __db.beginTransaction();
    try {
      // The nested transactions opened by the DAO methods this body calls join this outer one; an
      // exception from any of them skips setTransactionSuccessful, so endTransaction rolls back
      // the whole replace.
      SavedSearchDao.DefaultImpls.replace(SavedSearchDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData that holds the row for one key, or null when there is no such row, and
   * recomputes that value whenever the SavedSearch table is invalidated.
   */
  @Override
  public LiveData<SavedSearch> select(String savedSearchId) {
    final String _sql = "SELECT * from SavedSearch WHERE savedSearchId = ?";
    // The statement is acquired and bound once here and then reused by every later run of the
    // callable, so the bound key never changes for this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (savedSearchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, savedSearchId);
    }
    // The invalidation tracker watches the SavedSearch table and calls the callable off the main
    // thread when the LiveData is active and the table has changed; the false flag means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SavedSearch"}, false, new Callable<SavedSearch>() {
      @Override
      public SavedSearch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSavedSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSearchId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfWebParam = CursorUtil.getColumnIndexOrThrow(_cursor, "webParam");
          final int _cursorIndexOfAppParam = CursorUtil.getColumnIndexOrThrow(_cursor, "appParam");
          final int _cursorIndexOfBktParam = CursorUtil.getColumnIndexOrThrow(_cursor, "bktParam");
          final int _cursorIndexOfEagleparam = CursorUtil.getColumnIndexOrThrow(_cursor, "eagleparam");
          final int _cursorIndexOfLastListedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastListedTime");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCountNotifItem = CursorUtil.getColumnIndexOrThrow(_cursor, "countNotifItem");
          final SavedSearch _result;
          // Only the first cursor row is read; if the key matched no row, the LiveData value
          // becomes null rather than an exception.
          if(_cursor.moveToFirst()) {
            _result = new SavedSearch();
            _result.setSavedSearchId(_cursor.isNull(_cursorIndexOfSavedSearchId) ? null : _cursor.getString(_cursorIndexOfSavedSearchId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setUserid(_cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid));
            _result.setFilter(_cursor.isNull(_cursorIndexOfFilter) ? null : _cursor.getString(_cursorIndexOfFilter));
            _result.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
            _result.setQuery(_cursor.isNull(_cursorIndexOfQuery) ? null : _cursor.getString(_cursorIndexOfQuery));
            _result.setWebParam(_cursor.isNull(_cursorIndexOfWebParam) ? null : _cursor.getString(_cursorIndexOfWebParam));
            _result.setAppParam(_cursor.isNull(_cursorIndexOfAppParam) ? null : _cursor.getString(_cursorIndexOfAppParam));
            _result.setBktParam(_cursor.isNull(_cursorIndexOfBktParam) ? null : _cursor.getString(_cursorIndexOfBktParam));
            _result.setEagleparam(_cursor.isNull(_cursorIndexOfEagleparam) ? null : _cursor.getString(_cursorIndexOfEagleparam));
            final Long _tmpLastListedTime;
            if (_cursor.isNull(_cursorIndexOfLastListedTime)) {
              _tmpLastListedTime = null;
            } else {
              _tmpLastListedTime = _cursor.getLong(_cursorIndexOfLastListedTime);
            }
            _result.setLastListedTime(_tmpLastListedTime);
            _result.setCreated(_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
            _result.setUpdated(_cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getString(_cursorIndexOfUpdated));
            _result.setInterval(_cursor.isNull(_cursorIndexOfInterval) ? null : _cursor.getString(_cursorIndexOfInterval));
            _result.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
            // getInt has no null check, unlike the other columns, because countNotifItem is a
            // primitive on the object and is always written as a number by the adapters.
            _result.setCountNotifItem(_cursor.getInt(_cursorIndexOfCountNotifItem));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement lives as long as the callable, so it is released only when the
      // callable is garbage-collected rather than after each query run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData over every row, recomputed whenever the SavedSearch table changes; the SQL has no
   * ORDER BY, so callers must not rely on the list order.
   */
  @Override
  public LiveData<List<SavedSearch>> selectAll() {
    final String _sql = "SELECT * from SavedSearch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SavedSearch"}, false, new Callable<List<SavedSearch>>() {
      @Override
      public List<SavedSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSavedSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSearchId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfWebParam = CursorUtil.getColumnIndexOrThrow(_cursor, "webParam");
          final int _cursorIndexOfAppParam = CursorUtil.getColumnIndexOrThrow(_cursor, "appParam");
          final int _cursorIndexOfBktParam = CursorUtil.getColumnIndexOrThrow(_cursor, "bktParam");
          final int _cursorIndexOfEagleparam = CursorUtil.getColumnIndexOrThrow(_cursor, "eagleparam");
          final int _cursorIndexOfLastListedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastListedTime");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCountNotifItem = CursorUtil.getColumnIndexOrThrow(_cursor, "countNotifItem");
          // The list is presized to the cursor's row count, so an empty table yields an empty
          // list, never null.
          final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // once past the last row.
          while(_cursor.moveToNext()) {
            final SavedSearch _item;
            _item = new SavedSearch();
            final String _tmpSavedSearchId;
            if (_cursor.isNull(_cursorIndexOfSavedSearchId)) {
              _tmpSavedSearchId = null;
            } else {
              _tmpSavedSearchId = _cursor.getString(_cursorIndexOfSavedSearchId);
            }
            _item.setSavedSearchId(_tmpSavedSearchId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUserid;
            if (_cursor.isNull(_cursorIndexOfUserid)) {
              _tmpUserid = null;
            } else {
              _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            }
            _item.setUserid(_tmpUserid);
            final String _tmpFilter;
            if (_cursor.isNull(_cursorIndexOfFilter)) {
              _tmpFilter = null;
            } else {
              _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
            }
            _item.setFilter(_tmpFilter);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            _item.setQuery(_tmpQuery);
            final String _tmpWebParam;
            if (_cursor.isNull(_cursorIndexOfWebParam)) {
              _tmpWebParam = null;
            } else {
              _tmpWebParam = _cursor.getString(_cursorIndexOfWebParam);
            }
            _item.setWebParam(_tmpWebParam);
            final String _tmpAppParam;
            if (_cursor.isNull(_cursorIndexOfAppParam)) {
              _tmpAppParam = null;
            } else {
              _tmpAppParam = _cursor.getString(_cursorIndexOfAppParam);
            }
            _item.setAppParam(_tmpAppParam);
            final String _tmpBktParam;
            if (_cursor.isNull(_cursorIndexOfBktParam)) {
              _tmpBktParam = null;
            } else {
              _tmpBktParam = _cursor.getString(_cursorIndexOfBktParam);
            }
            _item.setBktParam(_tmpBktParam);
            final String _tmpEagleparam;
            if (_cursor.isNull(_cursorIndexOfEagleparam)) {
              _tmpEagleparam = null;
            } else {
              _tmpEagleparam = _cursor.getString(_cursorIndexOfEagleparam);
            }
            _item.setEagleparam(_tmpEagleparam);
            final Long _tmpLastListedTime;
            if (_cursor.isNull(_cursorIndexOfLastListedTime)) {
              _tmpLastListedTime = null;
            } else {
              _tmpLastListedTime = _cursor.getLong(_cursorIndexOfLastListedTime);
            }
            _item.setLastListedTime(_tmpLastListedTime);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            _item.setCreated(_tmpCreated);
            final String _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            }
            _item.setUpdated(_tmpUpdated);
            final String _tmpInterval;
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmpInterval = null;
            } else {
              _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
            }
            _item.setInterval(_tmpInterval);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            // Each row becomes a fresh SavedSearch, so the objects in one result are never shared
            // with another emission of the LiveData.
            _item.setCountNotifItem(_cursor.getInt(_cursorIndexOfCountNotifItem));
            _result.add(_item);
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

  /**
   * Blocking read of every row in display order; unlike the LiveData methods it runs on the
   * caller's thread and returns a snapshot that later changes do not update.
   */
  @Override
  public List<SavedSearch> selectAllListData() {
    // Sort rules: the highest countNotifItem comes first; ties are broken by status ascending,
    // then by the newest lastListedTime. SQLite treats NULL as the smallest value, so a NULL
    // status sorts before any text and a NULL lastListedTime sorts after any time within its
    // group.
    final String _sql = "SELECT * from SavedSearch ORDER BY countNotifItem DESC, status, lastListedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check is made before the query runs, so a call made while a suspending transaction is
    // in progress fails before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSavedSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSearchId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfWebParam = CursorUtil.getColumnIndexOrThrow(_cursor, "webParam");
      final int _cursorIndexOfAppParam = CursorUtil.getColumnIndexOrThrow(_cursor, "appParam");
      final int _cursorIndexOfBktParam = CursorUtil.getColumnIndexOrThrow(_cursor, "bktParam");
      final int _cursorIndexOfEagleparam = CursorUtil.getColumnIndexOrThrow(_cursor, "eagleparam");
      final int _cursorIndexOfLastListedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastListedTime");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountNotifItem = CursorUtil.getColumnIndexOrThrow(_cursor, "countNotifItem");
      final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedSearch _item;
        _item = new SavedSearch();
        final String _tmpSavedSearchId;
        if (_cursor.isNull(_cursorIndexOfSavedSearchId)) {
          _tmpSavedSearchId = null;
        } else {
          _tmpSavedSearchId = _cursor.getString(_cursorIndexOfSavedSearchId);
        }
        _item.setSavedSearchId(_tmpSavedSearchId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpUserid;
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _tmpUserid = null;
        } else {
          _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        }
        _item.setUserid(_tmpUserid);
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.setFilter(_tmpFilter);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        _item.setQuery(_tmpQuery);
        final String _tmpWebParam;
        if (_cursor.isNull(_cursorIndexOfWebParam)) {
          _tmpWebParam = null;
        } else {
          _tmpWebParam = _cursor.getString(_cursorIndexOfWebParam);
        }
        _item.setWebParam(_tmpWebParam);
        final String _tmpAppParam;
        if (_cursor.isNull(_cursorIndexOfAppParam)) {
          _tmpAppParam = null;
        } else {
          _tmpAppParam = _cursor.getString(_cursorIndexOfAppParam);
        }
        _item.setAppParam(_tmpAppParam);
        final String _tmpBktParam;
        if (_cursor.isNull(_cursorIndexOfBktParam)) {
          _tmpBktParam = null;
        } else {
          _tmpBktParam = _cursor.getString(_cursorIndexOfBktParam);
        }
        _item.setBktParam(_tmpBktParam);
        final String _tmpEagleparam;
        if (_cursor.isNull(_cursorIndexOfEagleparam)) {
          _tmpEagleparam = null;
        } else {
          _tmpEagleparam = _cursor.getString(_cursorIndexOfEagleparam);
        }
        _item.setEagleparam(_tmpEagleparam);
        final Long _tmpLastListedTime;
        if (_cursor.isNull(_cursorIndexOfLastListedTime)) {
          _tmpLastListedTime = null;
        } else {
          _tmpLastListedTime = _cursor.getLong(_cursorIndexOfLastListedTime);
        }
        _item.setLastListedTime(_tmpLastListedTime);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpInterval;
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _tmpInterval = null;
        } else {
          _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
        }
        _item.setInterval(_tmpInterval);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _item.setCountNotifItem(_cursor.getInt(_cursorIndexOfCountNotifItem));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released in finally, so both happen even if
      // building an object throws part-way through.
      _statement.release();
    }
  }

  /**
   * Supplies paged access to the same ordering as selectAllListData; each create call produces a
   * new data source.
   */
  @Override
  public DataSource.Factory<Integer, SavedSearch> selectAllPaged() {
    final String _sql = "SELECT * from SavedSearch ORDER BY countNotifItem DESC, status, lastListedTime DESC";
    // One statement is shared by every data source this factory creates, which is why it is
    // acquired once outside create.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, SavedSearch>() {
      @Override
      public LimitOffsetDataSource<SavedSearch> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query to load each page and watches
        // the named table, so a change to SavedSearch invalidates the source and the pager must
        // then call create again.
        return new LimitOffsetDataSource<SavedSearch>(__db, _statement, false, true, "SavedSearch") {
          @Override
          protected List<SavedSearch> convertRows(Cursor cursor) {
            final int _cursorIndexOfSavedSearchId = CursorUtil.getColumnIndexOrThrow(cursor, "savedSearchId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(cursor, "userid");
            final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            final int _cursorIndexOfWebParam = CursorUtil.getColumnIndexOrThrow(cursor, "webParam");
            final int _cursorIndexOfAppParam = CursorUtil.getColumnIndexOrThrow(cursor, "appParam");
            final int _cursorIndexOfBktParam = CursorUtil.getColumnIndexOrThrow(cursor, "bktParam");
            final int _cursorIndexOfEagleparam = CursorUtil.getColumnIndexOrThrow(cursor, "eagleparam");
            final int _cursorIndexOfLastListedTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastListedTime");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfCountNotifItem = CursorUtil.getColumnIndexOrThrow(cursor, "countNotifItem");
            final List<SavedSearch> _result = new ArrayList<SavedSearch>(cursor.getCount());
            while(cursor.moveToNext()) {
              final SavedSearch _item;
              _item = new SavedSearch();
              final String _tmpSavedSearchId;
              if (cursor.isNull(_cursorIndexOfSavedSearchId)) {
                _tmpSavedSearchId = null;
              } else {
                _tmpSavedSearchId = cursor.getString(_cursorIndexOfSavedSearchId);
              }
              _item.setSavedSearchId(_tmpSavedSearchId);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpUserid;
              if (cursor.isNull(_cursorIndexOfUserid)) {
                _tmpUserid = null;
              } else {
                _tmpUserid = cursor.getString(_cursorIndexOfUserid);
              }
              _item.setUserid(_tmpUserid);
              final String _tmpFilter;
              if (cursor.isNull(_cursorIndexOfFilter)) {
                _tmpFilter = null;
              } else {
                _tmpFilter = cursor.getString(_cursorIndexOfFilter);
              }
              _item.setFilter(_tmpFilter);
              final String _tmpSource;
              if (cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = cursor.getString(_cursorIndexOfSource);
              }
              _item.setSource(_tmpSource);
              final String _tmpQuery;
              if (cursor.isNull(_cursorIndexOfQuery)) {
                _tmpQuery = null;
              } else {
                _tmpQuery = cursor.getString(_cursorIndexOfQuery);
              }
              _item.setQuery(_tmpQuery);
              final String _tmpWebParam;
              if (cursor.isNull(_cursorIndexOfWebParam)) {
                _tmpWebParam = null;
              } else {
                _tmpWebParam = cursor.getString(_cursorIndexOfWebParam);
              }
              _item.setWebParam(_tmpWebParam);
              final String _tmpAppParam;
              if (cursor.isNull(_cursorIndexOfAppParam)) {
                _tmpAppParam = null;
              } else {
                _tmpAppParam = cursor.getString(_cursorIndexOfAppParam);
              }
              _item.setAppParam(_tmpAppParam);
              final String _tmpBktParam;
              if (cursor.isNull(_cursorIndexOfBktParam)) {
                _tmpBktParam = null;
              } else {
                _tmpBktParam = cursor.getString(_cursorIndexOfBktParam);
              }
              _item.setBktParam(_tmpBktParam);
              final String _tmpEagleparam;
              if (cursor.isNull(_cursorIndexOfEagleparam)) {
                _tmpEagleparam = null;
              } else {
                _tmpEagleparam = cursor.getString(_cursorIndexOfEagleparam);
              }
              _item.setEagleparam(_tmpEagleparam);
              final Long _tmpLastListedTime;
              if (cursor.isNull(_cursorIndexOfLastListedTime)) {
                _tmpLastListedTime = null;
              } else {
                _tmpLastListedTime = cursor.getLong(_cursorIndexOfLastListedTime);
              }
              _item.setLastListedTime(_tmpLastListedTime);
              final String _tmpCreated;
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = cursor.getString(_cursorIndexOfCreated);
              }
              _item.setCreated(_tmpCreated);
              final String _tmpUpdated;
              if (cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = cursor.getString(_cursorIndexOfUpdated);
              }
              _item.setUpdated(_tmpUpdated);
              final String _tmpInterval;
              if (cursor.isNull(_cursorIndexOfInterval)) {
                _tmpInterval = null;
              } else {
                _tmpInterval = cursor.getString(_cursorIndexOfInterval);
              }
              _item.setInterval(_tmpInterval);
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              _item.setCountNotifItem(cursor.getInt(_cursorIndexOfCountNotifItem));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Blocking lookup of one row by key; returns null when no row matches or when the key is null,
   * since "= NULL" never matches.
   */
  @Override
  public SavedSearch selectSaveSearchById(String savedSearchId) {
    final String _sql = "SELECT * from SavedSearch WHERE savedSearchId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (savedSearchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, savedSearchId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSavedSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSearchId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfWebParam = CursorUtil.getColumnIndexOrThrow(_cursor, "webParam");
      final int _cursorIndexOfAppParam = CursorUtil.getColumnIndexOrThrow(_cursor, "appParam");
      final int _cursorIndexOfBktParam = CursorUtil.getColumnIndexOrThrow(_cursor, "bktParam");
      final int _cursorIndexOfEagleparam = CursorUtil.getColumnIndexOrThrow(_cursor, "eagleparam");
      final int _cursorIndexOfLastListedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastListedTime");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountNotifItem = CursorUtil.getColumnIndexOrThrow(_cursor, "countNotifItem");
      final SavedSearch _result;
      // If more than one row matched, only the first one is mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SavedSearch();
        _result.setSavedSearchId(_cursor.isNull(_cursorIndexOfSavedSearchId) ? null : _cursor.getString(_cursorIndexOfSavedSearchId));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setUserid(_cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid));
        _result.setFilter(_cursor.isNull(_cursorIndexOfFilter) ? null : _cursor.getString(_cursorIndexOfFilter));
        _result.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
        _result.setQuery(_cursor.isNull(_cursorIndexOfQuery) ? null : _cursor.getString(_cursorIndexOfQuery));
        _result.setWebParam(_cursor.isNull(_cursorIndexOfWebParam) ? null : _cursor.getString(_cursorIndexOfWebParam));
        _result.setAppParam(_cursor.isNull(_cursorIndexOfAppParam) ? null : _cursor.getString(_cursorIndexOfAppParam));
        _result.setBktParam(_cursor.isNull(_cursorIndexOfBktParam) ? null : _cursor.getString(_cursorIndexOfBktParam));
        _result.setEagleparam(_cursor.isNull(_cursorIndexOfEagleparam) ? null : _cursor.getString(_cursorIndexOfEagleparam));
        final Long _tmpLastListedTime;
        if (_cursor.isNull(_cursorIndexOfLastListedTime)) {
          _tmpLastListedTime = null;
        } else {
          _tmpLastListedTime = _cursor.getLong(_cursorIndexOfLastListedTime);
        }
        _result.setLastListedTime(_tmpLastListedTime);
        _result.setCreated(_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _result.setUpdated(_cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getString(_cursorIndexOfUpdated));
        _result.setInterval(_cursor.isNull(_cursorIndexOfInterval) ? null : _cursor.getString(_cursorIndexOfInterval));
        _result.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
        _result.setCountNotifItem(_cursor.getInt(_cursorIndexOfCountNotifItem));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is a one-off acquired inside this call, so it is released right after the
      // cursor closes, unlike the LiveData version, which keeps its statement until finalization.
      _statement.release();
    }
  }

  /**
   * Removes every row using the same shared statement and transaction steps as deleteAll.
   */
  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed, which comes from the deletion adapter: 1 when the key
   * matched a row, 0 when it did not.
   */
  @Override
  public int delete(SavedSearch item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the object's key into the deletion statement and runs it; the count is
      // accumulated into _total so the same pattern extends to several items.
      _total +=__deletionAdapterOfSavedSearch.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the SQLite rowid assigned to the written row; because of OR REPLACE, writing over an
   * existing key deletes the old row and gives the new row a rowid of its own.
   */
  @Override
  public long insert(SavedSearch item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds all sixteen columns through the insertion adapter, then runs the
      // insert inside the open transaction.
      long _result = __insertionAdapterOfSavedSearch.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the object onto the row with the same key; when no row has that key,
   * nothing changes and no error or count is reported.
   */
  @Override
  public void update(SavedSearch item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result count from handle is discarded here, so callers cannot tell whether a row
      // matched.
      __updateAdapterOfSavedSearch.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all items in one transaction, so either every row is stored or, if any insert throws,
   * none are.
   */
  @Override
  public void insert(List<? extends SavedSearch> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is inserted in list order; with OR REPLACE, when two items share a key the later
      // one wins.
      __insertionAdapterOfSavedSearch.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update statement to each item in one transaction; an exception from any item rolls
   * back all of them.
   */
  @Override
  public void update(List<? extends SavedSearch> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per item, each matched by that item's own
      // savedSearchId.
      __updateAdapterOfSavedSearch.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
