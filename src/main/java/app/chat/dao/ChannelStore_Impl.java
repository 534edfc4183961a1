/*
 * Saves and reads CachedChannel rows in the ChannelRemoteKey table through the RoomDatabase it is
 * given. insertAll writes a batch inside one transaction as a suspending call. clear deletes every
 * row as an RxJava Completable, and getById reads one row by userId as a suspending call. The
 * insert adapter and the delete statement are built once in the constructor and reused on each
 * call against the same __db.
 */
package app.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CachedChannel;

import io.reactivex.rxjava3.core.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the ChannelRemoteKey table, one row per user, exposed through ChannelStore.
 */
public final class ChannelStore_Impl implements ChannelStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedChannel> __insertionAdapterOfCachedChannel;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ChannelStore_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedChannel = new EntityInsertionAdapter<CachedChannel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite replace a row that conflicts on a unique key instead of aborting
        // the insert.
        return "INSERT OR REPLACE INTO `ChannelRemoteKey` (`userId`,`prevKey`,`nextKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedChannel value) {
        stmt.bindString(1, value.getUserId());
        // The nullable keys are bound as SQL NULL, because bindLong needs a value. For example,
        // prevKey null and nextKey 5 yields (userId, NULL, 5), with indexes 1 to 3 following the
        // column order of the INSERT.
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and hands it out through acquire and release,
    // so repeated clear calls reuse it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelRemoteKey";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<CachedChannel> channels,
      final Continuation<? super Unit> $completion) {
    // The true argument marks the work as transactional for Room's coroutine dispatch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws for any row, setTransactionSuccessful is skipped and endTransaction
        // rolls back the whole batch, so either all rows are written or none.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedChannel.insert(channels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Completable clear() {
    // Nothing runs until the Completable is subscribed, and each subscription runs the delete
    // again. The null return is ignored by fromCallable.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release sits in finally, after endTransaction, so the shared statement goes back
          // for reuse even when the delete fails.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  @Override
  public Object getById(final String channelId,
      final Continuation<? super CachedChannel> $completion) {
    final String _sql = "SELECT * FROM ChannelRemoteKey WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since "userId = NULL" matches no row, the call then yields null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedChannel>() {
      @Override
      public CachedChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final CachedChannel _result;
          // Only the first matching row is read. When there is no row, the result is null rather
          // than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final Integer _tmpPrevKey;
            // The isNull check keeps a stored NULL as null, because getInt would otherwise read it
            // as 0.
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new CachedChannel(_tmpUserId,_tmpPrevKey,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in every case, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
