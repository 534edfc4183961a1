/*
 * Implements MetaDao over a RoomDatabase, reading and writing a Meta table with userId and total
 * columns. The constructor builds one insertion adapter and two reusable statements. deleteAll and
 * updateMeta acquire a statement, run it in a transaction and release it, while insertMeta runs
 * the adapter in a transaction. getMetaData counts rows with a one-off query. getTotalAdsFromMeta
 * returns LiveData that reruns its query whenever the invalidation tracker reports a change to
 * Meta.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.melnotix.model.favourite.Meta;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MetaDao_Impl implements MetaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Meta> __insertionAdapterOfMeta;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMeta;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a row that breaks a table constraint fail the insert rather than
    // replace the existing row.
    this.__insertionAdapterOfMeta = new EntityInsertionAdapter<Meta>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Meta` (`userId`,`total`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Meta value) {
        // userId may be null, so it is bound as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getTotal());
      }
    };
    this.__preparedStmtOfUpdateMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Meta SET total = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Meta";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every bound value is a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // The finally block ends the transaction and hands the shared statement back, even when the
    // delete throws.
    __db.assertNotSuspendingTransaction();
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
  public int getMetaData() {
    final String _sql = "SELECT COUNT(*) FROM Meta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the zero fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getTotalAdsFromMeta(String userId) {
    final String _sql = "SELECT total FROM Meta WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, before the LiveData is built, so every rerun of the callable
    // queries the same userId.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // The false argument runs the query outside a transaction, and the callable runs again each
    // time Meta is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Meta"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A missing row and a NULL total both give null, so observers cannot tell the two apart.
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

      // The query is released only when this callable is finalized, because each rerun still needs
      // it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertMeta(Meta Meta) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeta.insert(Meta);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMeta(int total, String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMeta.acquire();
    // Placeholders are numbered from 1 in query order, total first and then userId, so
    // updateMeta(5, "u1") runs UPDATE Meta SET total = 5 WHERE userId = 'u1'.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    // With a null userId the WHERE clause becomes userId = NULL, which is never true in SQL, so no
    // row changes.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMeta.release(_stmt);
    }
  }
}
