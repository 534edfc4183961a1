/*
 * Persists each user's saved-search notification setting, made of a text id and a text interval,
 * through Room. The write methods run synchronously inside transactions on the shared
 * RoomDatabase. select returns a LiveData that Room queries again whenever the table is written,
 * so an observer sees inserts, updates and deleteAll without calling select again.
 */
package com.melnotix.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnotix.model.savedsearch.SavedSearchNotification;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the SavedSearchNotification table. Inserting a row with an existing
 * notificationId replaces it, so each user keeps one notification setting.
 */
public final class SavedSearchNotificationDao_Impl implements SavedSearchNotificationDao {
  /**
   * Shared database; its invalidation tracker is what drives the LiveData that select returns.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: storing a setting for an id that already has one overwrites the stored
   * interval instead of failing.
   */
  private final EntityInsertionAdapter<SavedSearchNotification> __insertionAdapterOfSavedSearchNotification;

  /**
   * Deletes by notificationId alone; the interval of the passed object plays no part.
   */
  private final EntityDeletionOrUpdateAdapter<SavedSearchNotification> __deletionAdapterOfSavedSearchNotification;

  private final EntityDeletionOrUpdateAdapter<SavedSearchNotification> __updateAdapterOfSavedSearchNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SavedSearchNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedSearchNotification = new EntityInsertionAdapter<SavedSearchNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SavedSearchNotification` (`notificationId`,`interval`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearchNotification value) {
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotificationId());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterval());
        }
      }
    };
    this.__deletionAdapterOfSavedSearchNotification = new EntityDeletionOrUpdateAdapter<SavedSearchNotification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SavedSearchNotification` WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearchNotification value) {
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotificationId());
        }
      }
    };
    this.__updateAdapterOfSavedSearchNotification = new EntityDeletionOrUpdateAdapter<SavedSearchNotification>(__db) {
      @Override
      public String createQuery() {
        // Parameter 3 repeats notificationId as the WHERE key, so an update only changes the
        // interval of an existing row and never adds a row.
        return "UPDATE OR ABORT `SavedSearchNotification` SET `notificationId` = ?,`interval` = ? WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearchNotification value) {
        if (value.getNotificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotificationId());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterval());
        }
        // A null notificationId is bound as NULL here, which matches no row, so nothing is
        // updated.
        if (value.getNotificationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotificationId());
        }
      }
    };
    // Reused DELETE with no WHERE clause; it clears the settings of every user at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SavedSearchNotification";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SavedSearchNotification object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the row just written. The commit lets the invalidation tracker
      // refresh any active select LiveData.
      final long _result = __insertionAdapterOfSavedSearchNotification.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SavedSearchNotification> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction, so an element that fails rolls back the whole
      // list.
      __insertionAdapterOfSavedSearchNotification.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SavedSearchNotification object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows removed: 1 if the id was stored, otherwise 0, which is also the result for
      // a null id.
      _total += __deletionAdapterOfSavedSearchNotification.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SavedSearchNotification object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an id with no stored row stays absent and no
      // error is reported.
      __updateAdapterOfSavedSearchNotification.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends SavedSearchNotification> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSavedSearchNotification.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Shared statement acquired outside the transaction and handed back in finally, even when the
    // delete throws.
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
  public LiveData<SavedSearchNotification> select(final String notificationId) {
    final String _sql = "SELECT * FROM SavedSearchNotification WHERE notificationId = ?";
    // Bound once here. The same statement runs again on every refresh of the LiveData, so it is
    // released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (notificationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, notificationId);
    }
    // Re-runs whenever SavedSearchNotification changes; emits null while the user has no row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SavedSearchNotification"}, false, new Callable<SavedSearchNotification>() {
      @Override
      public SavedSearchNotification call() throws Exception {
        // Runs on Room's query executor, not on the caller's thread, each time the LiveData is
        // active and the table has changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final SavedSearchNotification _result;
          // notificationId is used as the key, so at most one row is expected, and only the first
          // row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final String _tmpInterval;
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmpInterval = null;
            } else {
              _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
            }
            _result = new SavedSearchNotification(_tmpNotificationId, _tmpInterval);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must outlive this call to serve
          // later refreshes.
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
