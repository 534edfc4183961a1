/*
 * Keeps the recent-search history in SQLite through Room. The methods that return a Single run
 * nothing until they are subscribed and run again on every subscription. findDuplicateSearch,
 * deleteSelectedIds and keepLatestFiveSearch block the calling thread. filterParams passes through
 * Converters both ways: to text when written or compared, and back to a list when read. A caller
 * can combine the duplicate lookup, the delete by ids and the trim to five to keep the history
 * short and free of repeats, but this class never calls them on its own.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnotix.model.listing.search.SearchData;
import com.melnotix.model.listing.search.SearchFilterData;
import com.melnotix.model.room.converter.Converters;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room data access for recent searches in the RecentSearch table. filterParams is stored as JSON
 * text through Converters; ids are assigned by SQLite, so a higher id is a newer search.
 */
public final class SearchSuggestionDao_Impl implements SearchSuggestionDao {
  /**
   * Shared database that every query and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE keyed on id. A search with a null id gets a fresh, higher id from SQLite. A
   * search carrying a stored id overwrites that row and keeps its old id, so it does not move up
   * in the newest-first order.
   */
  private final EntityInsertionAdapter<SearchData> __insertionAdapterOfSearchData;

  private final EntityDeletionOrUpdateAdapter<SearchData> __deletionAdapterOfSearchData;

  /**
   * Trims the table to the five highest ids; the statement is compiled once and reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfKeepLatestFiveSearch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchSuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchData = new EntityInsertionAdapter<SearchData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentSearch` (`id`,`type`,`suggestFrom`,`label`,`suggestKeyword`,`categoryId`,`dataType`,`filterParams`,`description`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchData value) {
        // A null id binds NULL, which lets SQLite assign the next id on insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getSuggestFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSuggestFrom());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getSuggestKeyword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSuggestKeyword());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCategoryId());
        }
        if (value.getDataType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDataType());
        }
        // Filters are stored as the text that Converters produces; a null result is bound as NULL.
        final String _tmp = Converters.fromSearchFilterDataArrayList(value.getFilterParams());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfSearchData = new EntityDeletionOrUpdateAdapter<SearchData>(__db) {
      @Override
      public String createQuery() {
        // Removes only the row with the matching id. A search read back from fetchRecentSearchList
        // carries its id, but an unsaved one with a null id matches nothing.
        return "DELETE FROM `RecentSearch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfKeepLatestFiveSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery selects the five highest ids and every other row is deleted. Example: with
        // ids 1 to 8 stored, the subquery gives 8, 7, 6, 5 and 4, so rows 1, 2 and 3 are removed.
        // With five rows or fewer, nothing is deleted.
        final String _query = "DELETE FROM RecentSearch WHERE id NOT IN (SELECT id FROM RecentSearch ORDER BY id DESC LIMIT 5)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentSearch";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Long> insert(final SearchData searchData) {
    // Deferred: the transaction runs on the subscribing thread, once per subscription. An
    // exception reaches the subscriber as an error instead of being thrown from this method.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the row just written, which is the search's id in the id column.
          final Long _result = __insertionAdapterOfSearchData.insertAndReturnId(searchData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Unit> insertAll(final List<SearchData> searches) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All searches are written in one transaction, so if one fails, none of them is kept.
          __insertionAdapterOfSearchData.insert(searches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final SearchData searchData) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Number of rows removed; it is 0 when the id is null or not stored.
          _total += __deletionAdapterOfSearchData.handle(searchData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Unit> deleteAll() {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired on each run and handed back in finally, even when the
        // delete throws, so the Single can be subscribed again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void keepLatestFiveSearch() {
    // Blocking, unlike the Single methods: the trim runs on the calling thread inside its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfKeepLatestFiveSearch.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfKeepLatestFiveSearch.release(_stmt);
    }
  }

  @Override
  public void deleteSelectedIds(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // Adds one placeholder per id, so ids [3, 7] give DELETE FROM RecentSearch WHERE id IN (?,?).
    // Because the SQL changes with the list size, it is compiled on every call instead of being
    // kept as a shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RecentSearch WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds ids in list order starting at 1, and a null entry binds NULL, which IN never matches.
    // An empty list gives IN (), which SQLite accepts and which deletes nothing.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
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
  public List<Integer> findDuplicateSearch(final String suggestKeyword, final Integer categoryId,
      final ArrayList<SearchFilterData> filterParams, final String label) {
    // IS compares NULL with NULL as equal, so a search without category or label still matches
    // a stored one without them.
    final String _sql = "SELECT id FROM RecentSearch WHERE suggestKeyword = ? AND categoryId IS ? AND filterParams IS ? AND label IS ?";
    // Four slots, bound in the order the placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // suggestKeyword is compared with =, so a null keyword matches no row, unlike the three IS
    // comparisons that follow.
    if (suggestKeyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, suggestKeyword);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    _argIndex = 3;
    // Filters are compared as converted text. A stored row counts as a duplicate only when
    // Converters produces exactly the same string for both lists.
    final String _tmp = Converters.fromSearchFilterDataArrayList(filterParams);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // id is column 0 of SELECT id; a NULL value is kept as null in the returned list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Blocking query: the cursor is closed and the statement released before this method
      // returns.
      _statement.release();
    }
  }

  @Override
  public Single<List<SearchData>> fetchRecentSearchList() {
    // Newest first, since a higher id means a later insert.
    final String _sql = "SELECT * FROM RecentSearch ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is kept so each subscription can run it again; it is released only when the
    // callable is finalized.
    return Single.fromCallable(new Callable<List<SearchData>>() {
      @Override
      public List<SearchData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSuggestFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestFrom");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfSuggestKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestKeyword");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfFilterParams = CursorUtil.getColumnIndexOrThrow(_cursor, "filterParams");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final List<SearchData> _result = new ArrayList<SearchData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchData _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpSuggestFrom;
            if (_cursor.isNull(_cursorIndexOfSuggestFrom)) {
              _tmpSuggestFrom = null;
            } else {
              _tmpSuggestFrom = _cursor.getString(_cursorIndexOfSuggestFrom);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpSuggestKeyword;
            if (_cursor.isNull(_cursorIndexOfSuggestKeyword)) {
              _tmpSuggestKeyword = null;
            } else {
              _tmpSuggestKeyword = _cursor.getString(_cursorIndexOfSuggestKeyword);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            final String _tmpFilterParamsText;
            if (_cursor.isNull(_cursorIndexOfFilterParams)) {
              _tmpFilterParamsText = null;
            } else {
              _tmpFilterParamsText = _cursor.getString(_cursorIndexOfFilterParams);
            }
            // Converted after the raw text is read; Converters also receives null when the column
            // is NULL.
            final ArrayList<SearchFilterData> _tmpFilterParams = Converters.fromSearchFilterDataString(_tmpFilterParamsText);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Arguments match the insert's column order, so a row read here can be passed back
            // unchanged to delete or insert.
            _item = new SearchData(_tmpId, _tmpType, _tmpSuggestFrom, _tmpLabel, _tmpSuggestKeyword, _tmpCategoryId, _tmpDataType, _tmpFilterParams, _tmpDescription);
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
}
